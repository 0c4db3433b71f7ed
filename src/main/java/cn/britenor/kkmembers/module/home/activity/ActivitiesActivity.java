/*
 * Shows a paged two-column grid of activity entries that refreshes on pull and fetches further
 * pages as the list end is reached. initData resets to page 1 and asks the presenter. The
 * presenter answers through showGetActivityListSuccess or showGetActivityListFailed, which replace
 * or extend the adapter's rows and set its load-more state. onLoadMoreRequested advances page
 * before each request, so page and the shown rows must stay in step, and a failed later page rolls
 * page back. Tapping a row opens ActivitiesInfoActivity with that entry's id and title.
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
import cn.britenor.kkmembers.adapter.ActivitiesAdapter;
import cn.britenor.kkmembers.base.BaseMvpActivity;
import cn.britenor.kkmembers.entity.home.GetActivity;
import cn.britenor.kkmembers.module.home.contract.ActivitiesContract;
import cn.britenor.kkmembers.module.home.model.ActivitiesModel;
import cn.britenor.kkmembers.module.home.presenter.ActivitiesPresenter;
import cn.britenor.kkmembers.util.ResourceUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as the view side of ActivitiesContract and as the adapter's load-more listener, so
 * one object receives the results and the scroll-end requests.
 */
public class ActivitiesActivity extends BaseMvpActivity<ActivitiesPresenter, ActivitiesModel> implements ActivitiesContract.IActivitiesView, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.srl_activities)
    SwipeRefreshLayout srl_activities;
    @BindView(R.id.rv_activities)
    RecyclerView rv_activities;

    private ActivitiesAdapter activitiesAdapter;
    /**
     * Last page number requested. initData resets it to 1, and each load-more raises it by one
     * (a failed one lowers it again).
     */
    private int page;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar(mToolbar, "活动花絮");

        srl_activities.setColorSchemeColors(ResourceUtil.getColor(R.color.colorApp));
        // Two cells per row; the gallery screen uses the same grid.
        rv_activities.setLayoutManager(new GridLayoutManager(mContext, 2));
        initListener();
        // The adapter starts empty, so the grid stays blank until the first successful response
        // replaces its data.
        initAdapter(new ArrayList<GetActivity>());
    }

    private void initListener() {
        srl_activities.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                srl_activities.setRefreshing(true);
                // A pull restarts from page 1 instead of reloading the current page.
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        page = 1;
        mPresenter.getActivityList(page);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activities;
    }

    @NonNull
    @Override
    protected ActivitiesPresenter initPresenter() {
        return ActivitiesPresenter.newInstance();
    }

    private void initAdapter(List<GetActivity> list) {
        activitiesAdapter = new ActivitiesAdapter(R.layout.item_activities, list);
        // Passing rv_activities lets the adapter call onLoadMoreRequested when the last row
        // scrolls into view.
        activitiesAdapter.setOnLoadMoreListener(this, rv_activities);
        activitiesAdapter.openLoadAnimation();
        rv_activities.setAdapter(activitiesAdapter);
        activitiesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Both extras are read from the tapped position in the adapter's current data, so
                // id and title belong to the same entry.
                bundle.putInt(ActivitiesInfoActivity.EXTRA_ID, activitiesAdapter.getItem(position).getId());
                bundle.putString(ActivitiesInfoActivity.EXTRA_TITLE, activitiesAdapter.getItem(position).getTitle());
                startActivity(ActivitiesInfoActivity.class, bundle);
            }
        });
    }

    @Override
    public void showGetActivityListSuccess(List<GetActivity> list, boolean isFresh, boolean hasMore) {
        srl_activities.setRefreshing(false);
        // isFresh chooses replace or append: a page-1 result swaps the whole list, a later page
        // adds to its end.
        if (isFresh) {
            activitiesAdapter.setNewData(list);
        } else {
            activitiesAdapter.addData(list);
        }
        // With no more pages, loadMoreEnd(true) ends load-more with its footer hidden, so no
        // further onLoadMoreRequested follows.
        if (hasMore) {
            activitiesAdapter.loadMoreComplete();
        } else {
            activitiesAdapter.loadMoreEnd(true);
        }
    }

    @Override
    public void showGetActivityListFailed() {
        srl_activities.setRefreshing(false);
        // A failed load-more puts the page back and shows the retry row; a failed page 1 keeps
        // the rows.
        if (page > 1) {
            page--;
            activitiesAdapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request so both agree; if page 3 fails,
        // showGetActivityListFailed lowers it to 2 and the retry asks for 3 again.
        page++;
        mPresenter.getActivityList(page);
    }
}
