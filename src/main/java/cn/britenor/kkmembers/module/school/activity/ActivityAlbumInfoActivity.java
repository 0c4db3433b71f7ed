/*
 * Shows the photos of one activity album in a two-column grid and opens
 * ActivityAlbumInfoDetailActivity at the tapped photo. initData reads the album id, title and
 * isDefault flag from the intent, titles the toolbar and asks the presenter for the album;
 * pull-to-refresh reruns initData. showAlbumInfoSuccess turns the reply's image string into full
 * URLs in a reused list and hands that list to the adapter. showAlbumInfoFailed only stops the
 * spinner.
 */
package cn.britenor.kkmembers.module.school.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.adapter.ActivityAlbumInfoAdapter;
import cn.britenor.kkmembers.base.BaseMvpActivity;
import cn.britenor.kkmembers.entity.school.ActivityAlbumInfo;
import cn.britenor.kkmembers.module.school.contract.ActivityAlbumInfoContract;
import cn.britenor.kkmembers.module.school.model.ActivityAlbumInfoModel;
import cn.britenor.kkmembers.module.school.presenter.ActivityAlbumInfoPresenter;
import cn.britenor.kkmembers.util.ResourceUtil;
import cn.britenor.kkmembers.util.SPAppUtil;
import cn.britenor.kkmembers.util.StatusBarUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动花絮
 *
 */
public class ActivityAlbumInfoActivity extends BaseMvpActivity<ActivityAlbumInfoPresenter, ActivityAlbumInfoModel> implements ActivityAlbumInfoContract.IActivityAlbumInfoView, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * ActivityAlbumActivity puts "id" and "title" as literals, so these values must stay equal to
     * those strings.
     */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_IS_DEFAULT="isDefault";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.srl_activity_album_info)
    SwipeRefreshLayout srl_activity_album_info;
    @BindView(R.id.rv_activity_album_info)
    RecyclerView rv_activity_album_info;

    private ActivityAlbumInfoAdapter activityAlbumInfoAdapter;

    private int id;
    private String title;
    private int isDefault;
    /**
     * Created on the first successful reply and cleared and refilled on each later one.
     */
    private List<String> imageUrlList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activity_album_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mToolbar.setBackgroundColor(ResourceUtil.getColor(R.color.colorBgGreen));
        StatusBarUtil.setBarColor(this, ResourceUtil.getColor(R.color.colorBgGreen));
        srl_activity_album_info.setColorSchemeColors(ResourceUtil.getColor(R.color.colorApp));
        rv_activity_album_info.setLayoutManager(new GridLayoutManager(mContext, 2));
        initListener();
        // Starts empty. The cast in the click handler relies on the adapter holding ArrayLists,
        // which this list and imageUrlList both are.
        initAdapter(new ArrayList<String>());
    }

    private void initListener() {
        srl_activity_album_info.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                srl_activity_album_info.setRefreshing(true);
                initData();
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();

        // With no extras, id, title and isDefault keep their current values, which are 0, null and
        // 0 on a first load. A refresh re-reads the same extras.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getInt(EXTRA_ID, 0);
            title = bundle.getString(EXTRA_TITLE);
            // isDefault falls back to 1 when the extra is absent, e.g. when opened from
            // ActivityAlbumActivity, which passes only id and title.
            isDefault=getIntent().getIntExtra(EXTRA_IS_DEFAULT,1);
        }

        // The title is set here rather than in initView because it comes from the extras read just
        // above.
        initTitleBar(mToolbar, title);

        mPresenter.albumInfo(SPAppUtil.getUser(mContext).getToken(), id, isDefault);
    }

    @NonNull
    @Override
    protected ActivityAlbumInfoPresenter initPresenter() {
        return ActivityAlbumInfoPresenter.newInstance();
    }

    private void initAdapter(List<String> data) {
        activityAlbumInfoAdapter = new ActivityAlbumInfoAdapter(R.layout.item_activity_album_info, data);
        activityAlbumInfoAdapter.openLoadAnimation();
        rv_activity_album_info.setAdapter(activityAlbumInfoAdapter);
        activityAlbumInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The grid position becomes the detail pager's start page, and the adapter's whole
                // URL list is passed so the pager can show every photo.
                bundle.putInt(ActivityAlbumInfoDetailActivity.EXTRA_POSITION, position);
                bundle.putStringArrayList(ActivityAlbumInfoDetailActivity.EXTRA_IMAGEURLLIST,
                        (ArrayList) activityAlbumInfoAdapter.getData());
                startActivity(ActivityAlbumInfoDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void showAlbumInfoSuccess(ActivityAlbumInfo data, boolean isRefresh, boolean hasMore) {
        srl_activity_album_info.setRefreshing(false);
        if(imageUrlList==null){
            imageUrlList=new ArrayList<>();
        }
        // Clearing first means a refresh does not keep the previous reply's URLs.
        imageUrlList.clear();
        // imgs holds a JSON-style string array; backslashes, quotes and brackets are stripped and
        // the rest is split on commas. E.g. ["a.jpg","b.jpg"] with static URL prefix P gives
        // Pa.jpg and Pb.jpg; an empty entry, as [] gives, is skipped.
        String[] images=data.getImgs().replace("\\","").replace("\"","").replace("[","").replace("]","").split(",");
        for(int i=0;i<images.length;i++){
            if (!images[i].isEmpty()) {
                imageUrlList.add(data.getStaticUrl()+images[i]);
            }
        }
        if (isRefresh) {
            activityAlbumInfoAdapter.setNewData(imageUrlList);
        } else {
            activityAlbumInfoAdapter.addData(imageUrlList);
        }

        // true leaves load-more open; false ends it and hides the footer. The empty
        // onLoadMoreRequested below does not request any further page.
        if (hasMore) {
            activityAlbumInfoAdapter.loadMoreComplete();
        } else {
            activityAlbumInfoAdapter.loadMoreEnd(true);
        }
    }

    @Override
    public void showAlbumInfoFailed() {
        // The grid keeps whatever it showed before the failure.
        srl_activity_album_info.setRefreshing(false);
    }


    @Override
    public void onLoadMoreRequested() {
    }

}
