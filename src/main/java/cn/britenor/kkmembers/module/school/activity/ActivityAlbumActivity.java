/*
 * Shows a school's activity albums as a two-column grid with pull-to-refresh and paged load-more,
 * and opens ActivityAlbumInfoActivity for a tapped album. The grid has two sources. When the
 * intent carries an album list, initData shows it once and turns refresh off. Otherwise initData
 * asks the presenter for page 1 with the stored user token and school id, and onLoadMoreRequested
 * asks for each later page. Replies come back through showListAlbumSuccess or showListAlbumFailed,
 * which share the page counter with those requests so that a failed page can be requested again.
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
import cn.britenor.kkmembers.adapter.ActivityAlbumAdapter;
import cn.britenor.kkmembers.base.BaseMvpActivity;
import cn.britenor.kkmembers.entity.school.ActivityAlbum;
import cn.britenor.kkmembers.module.school.contract.ActivityAlbumContract;
import cn.britenor.kkmembers.module.school.model.ActivityAlbumModel;
import cn.britenor.kkmembers.module.school.presenter.ActivityAlbumPresenter;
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
public class ActivityAlbumActivity extends BaseMvpActivity<ActivityAlbumPresenter, ActivityAlbumModel> implements ActivityAlbumContract.IActivityAlbumView, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * The album list SchoolHomeFragment hands a guest; initView reads it into mData.
     */
    public static final String INTENT_ALBUM_DATA="intent_album_data";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.srl_activity_album)
    SwipeRefreshLayout srl_activity_album;
    @BindView(R.id.rv_activity_album)
    RecyclerView rv_activity_album;
    /** 当前页数 */
    private int page;
    private ActivityAlbumAdapter activityAlbumAdapter;

    /**
     * Album list from the intent; null means the grid loads from the server. It is set once in
     * initView and never reset, so every later initData call takes the same branch.
     */
    ArrayList<ActivityAlbum> mData=null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activity_album;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar(mToolbar, "活动花絮");
        mToolbar.setBackgroundColor(ResourceUtil.getColor(R.color.colorBgGreen));
        StatusBarUtil.setBarColor(this, ResourceUtil.getColor(R.color.colorBgGreen));
        srl_activity_album.setColorSchemeColors(ResourceUtil.getColor(R.color.colorApp));
        rv_activity_album.setLayoutManager(new GridLayoutManager(mContext, 2));
        initListener();
        // The adapter starts on an empty list and is filled only through showListAlbumSuccess.
        initAdapter(new ArrayList<ActivityAlbum>());
        // Read after the adapter is built; initData uses this value to choose between the intent
        // list and the server.
        mData = getIntent().getParcelableArrayListExtra(INTENT_ALBUM_DATA);
    }

    private void initListener() {
        srl_activity_album.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                srl_activity_album.setRefreshing(true);
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // Network branch: each pull-to-refresh restarts paging at page 1 before asking again.
        if(mData==null){
            page=1;
            mPresenter.listAlbum(SPAppUtil.getUser(mContext).getToken(),page,SPAppUtil.getSchoolId(mContext));
        }else{
            // Intent branch: the spinner stops and the refresh gesture is disabled, then the list
            // is appended once with hasMore false, which ends load-more and hides its footer.
            srl_activity_album.setRefreshing(false);
            srl_activity_album.setEnabled(false);
            showListAlbumSuccess(mData,false,false);
        }
    }

    @NonNull
    @Override
    protected ActivityAlbumPresenter initPresenter() {
        return ActivityAlbumPresenter.newInstance();
    }

    private void initAdapter(List<ActivityAlbum> data) {
        activityAlbumAdapter = new ActivityAlbumAdapter(R.layout.item_activity_album, data);
        activityAlbumAdapter.setOnLoadMoreListener(this, rv_activity_album);
        activityAlbumAdapter.openLoadAnimation();
        rv_activity_album.setAdapter(activityAlbumAdapter);
        activityAlbumAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The keys "id" and "title" match ActivityAlbumInfoActivity.EXTRA_ID and
                // EXTRA_TITLE. No isDefault extra is put, so the next screen falls back to 1.
                bundle.putInt("id", activityAlbumAdapter.getItem(position).getId());
                bundle.putString("title", activityAlbumAdapter.getItem(position).getTitle());
                startActivity(ActivityAlbumInfoActivity.class, bundle);
            }
        });
    }

    @Override
    public void showListAlbumSuccess(List<ActivityAlbum> data, boolean isRefresh, boolean hasMore) {
        srl_activity_album.setRefreshing(false);
        if (isRefresh) {
            activityAlbumAdapter.setNewData(data);
        } else {
            activityAlbumAdapter.addData(data);
        }

        if (hasMore) {
            activityAlbumAdapter.loadMoreComplete();
        } else {
            activityAlbumAdapter.loadMoreEnd(true);
        }
    }

    @Override
    public void showListAlbumFailed() {
        // A failure on page 1, or while page is still 0, only stops the spinner, and the grid
        // keeps what it showed.
        srl_activity_album.setRefreshing(false);
        // A failed load-more asks for the same page again on a tap.
        if (page > 1) {
            // E.g. page 3 fails: page drops back to 2, so the next onLoadMoreRequested asks for
            // page 3 again.
            page--;
            activityAlbumAdapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The counter is raised before the request so that showListAlbumFailed can step it back;
        // the reply arrives later through the view callbacks.
        page++;
        mPresenter.listAlbum(SPAppUtil.getUser(mContext).getToken(),page,SPAppUtil.getSchoolId(mContext));
    }

}
