/*
 * Shows one activity's pictures in a two-column grid and opens a swipeable viewer on tap. initData
 * reads the id and title extras written by ActivitiesActivity, sets the toolbar title and asks the
 * presenter for the activity. showGetActivityInfoSuccess turns the returned pics string into full
 * image URLs and loads them into the adapter. A tap passes the adapter's data list and the tapped
 * position to ActivitiesInfoDetailActivity. Pull-to-refresh runs initData again.
 */
package cn.britenor.kkmembers.module.home.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.adapter.ActivitiesInfoAdapter;
import cn.britenor.kkmembers.base.BaseMvpActivity;
import cn.britenor.kkmembers.entity.home.GetActivityInfo;
import cn.britenor.kkmembers.module.home.contract.ActivityInfoContract;
import cn.britenor.kkmembers.module.home.model.ActivityInfoModel;
import cn.britenor.kkmembers.module.home.presenter.ActivityInfoPresenter;
import cn.britenor.kkmembers.util.ResourceUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActivitiesInfoActivity extends BaseMvpActivity<ActivityInfoPresenter, ActivityInfoModel> implements ActivityInfoContract.IActivityInfoView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.srl_activity_info)
    SwipeRefreshLayout srl_activity_info;
    @BindView(R.id.rv_activity_info)
    RecyclerView rv_activity_info;

    private ActivitiesInfoAdapter activityInfoAdapter;

    /**
     * Read from EXTRA_ID. It stays 0 when the intent has no extras, and that 0 is still sent to
     * the presenter.
     */
    private int id;
    /**
     * Created on the first response and reused afterwards; each response clears it and refills it.
     */
    private List<String> imageUrlList;
    private String title;
    /**
     * ActivitiesActivity writes its launching bundle with these keys.
     */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_TITLE = "title";

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        srl_activity_info.setColorSchemeColors(ResourceUtil.getColor(R.color.colorApp));
        rv_activity_info.setLayoutManager(new GridLayoutManager(mContext, 2));
        initListener();
        initAdapter(new ArrayList<String>());
    }

    private void initListener() {
        srl_activity_info.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                srl_activity_info.setRefreshing(true);
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getInt(EXTRA_ID, 0);
            title = bundle.getString(EXTRA_TITLE);
        }
        // title is null when the intent carried no extras, and it is re-read on every refresh.
        initTitleBar(mToolbar, title);
        mPresenter.getActivityInfo(id);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activities_info;
    }

    @NonNull
    @Override
    protected ActivityInfoPresenter initPresenter() {
        return ActivityInfoPresenter.newInstance();
    }

    private void initAdapter(List<String> list) {
        activityInfoAdapter = new ActivitiesInfoAdapter(R.layout.item_activity_info, list);
        activityInfoAdapter.openLoadAnimation();
        rv_activity_info.setAdapter(activityInfoAdapter);
        activityInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes the same list handed over next, so the viewer opens on the
                // tapped picture.
                bundle.putInt(ActivitiesInfoDetailActivity.EXTRA_POSITION, position);
                // The cast needs the adapter's data to be an ArrayList; it starts as one and is
                // later set to imageUrlList, also an ArrayList.
                bundle.putStringArrayList(ActivitiesInfoDetailActivity.EXTRA_IMAGEURLLIST, (ArrayList<String>)activityInfoAdapter.getData());
                startActivity(ActivitiesInfoDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void showGetActivityInfoSuccess(GetActivityInfo data, boolean isFresh, boolean hasMore) {
        srl_activity_info.setRefreshing(false);
        if (imageUrlList == null) {
            imageUrlList = new ArrayList<>();
        }
        imageUrlList.clear();
        // pics arrives as a JSON-like array string; strip the brackets, quotes and escapes before splitting
        String joinedPaths = data.getPics().replace("\\", "").replace("\"", "").replace("[", "").replace("]", "");
        // Example: the pics string ["a.jpg","b.jpg"] with escaped quotes becomes a.jpg,b.jpg and
        // splits into two paths.
        String [] paths = joinedPaths.split(",");
        for (int i = 0; i < paths.length; i++) {
            // An empty pics array ("[]") leaves one empty entry, which is no picture.
            if (!paths[i].isEmpty()) {
                // No separator is inserted, so getStaticUrl() must end exactly where a path
                // begins, giving staticUrl + "a.jpg".
                imageUrlList.add(data.getStaticUrl()+paths[i]);
            }
        }
        if (isFresh) {
            activityInfoAdapter.setNewData(imageUrlList);
        } else {
            activityInfoAdapter.addData(imageUrlList);
        }
        // hasMore false ends load-more with its footer hidden.
        if (hasMore) {
            activityInfoAdapter.loadMoreComplete();
        } else {
            activityInfoAdapter.loadMoreEnd(true);
        }
    }

    @Override
    public void showGetActivityInfoFailed() {
        srl_activity_info.setRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {
    }
}
