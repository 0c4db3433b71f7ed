/*
 * Shows a paged list of parent-encyclopedia entries with pull-to-refresh and load more through
 * ParentEncyclopediaPresenter. Tapping an entry opens ParentEncyclopediaInfoActivity with that
 * entry's id. The page field is shared state: initData and a refresh reset it to 1,
 * onLoadMoreRequested raises it before each request, and the failure callback lowers it again. The
 * presenter's success callback says whether the rows replace or extend the current list and
 * whether more pages remain.
 */
package cn.britenor.kkmembers.module.home.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.adapter.ParentEncyclopediaAdapter;
import cn.britenor.kkmembers.base.BaseMvpActivity;
import cn.britenor.kkmembers.entity.home.GetEncyclopedia;
import cn.britenor.kkmembers.module.home.contract.ParentEncyclopediaContract;
import cn.britenor.kkmembers.module.home.model.ParentEncyclopediaModel;
import cn.britenor.kkmembers.module.home.presenter.ParentEncyclopediaPresenter;
import cn.britenor.kkmembers.util.ResourceUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

//家长小百科
public class ParentEncyclopediaActivity extends BaseMvpActivity<ParentEncyclopediaPresenter, ParentEncyclopediaModel> implements ParentEncyclopediaContract.IParentEncyclopediaView, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.srl_parent_encyclopedia)
    SwipeRefreshLayout srl_parent_encyclopedia;
    @BindView(R.id.rv_parent_encyclopedia)
    RecyclerView rv_parent_encyclopedia;

    /**
     * 参数区
     */
    private ParentEncyclopediaAdapter mParentEncyclopediaAdapter;
    /**
     * The last page requested, counted from 1. Example: after a refresh it is 1, a load-more makes
     * it 2, and a failure of that request brings it back to 1.
     */
    private int page;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_parent_encyclopedia;
    }

    @NonNull
    @Override
    protected ParentEncyclopediaPresenter initPresenter() {
        return ParentEncyclopediaPresenter.newInstance();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        initTitleBar(mToolbar, "家长小百科");
        srl_parent_encyclopedia.setColorSchemeColors(ResourceUtil.getColor(R.color.colorApp));
        rv_parent_encyclopedia.setLayoutManager(new LinearLayoutManager(mContext));

        initListener();
        // The adapter starts with an empty list. Rows arrive later through setNewData or addData.
        initAdapter(new ArrayList<>());

    }

    private void initListener() {
        srl_parent_encyclopedia.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is turned on before the request and turned off by either result
                // callback.
                srl_parent_encyclopedia.setRefreshing(true);
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Every refresh, including the first load, starts over at page 1.
        page = 1;
        mPresenter.getEncyclopediaList(page);
    }

    private void initAdapter(List<GetEncyclopedia> list) {
        mParentEncyclopediaAdapter = new ParentEncyclopediaAdapter(R.layout.item_parent_encyclopedia, list);
        // The activity itself is the load-more listener, attached to this RecyclerView.
        mParentEncyclopediaAdapter.setOnLoadMoreListener(this, rv_parent_encyclopedia);
        mParentEncyclopediaAdapter.openLoadAnimation();
        rv_parent_encyclopedia.setAdapter(mParentEncyclopediaAdapter);

        mParentEncyclopediaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                GetEncyclopedia encyclopedia = mParentEncyclopediaAdapter.getItem(position);
                // Only the entry's id is passed on, under the key "id".
                bundle.putInt("id", encyclopedia.getId());
                startActivity(ParentEncyclopediaInfoActivity.class, bundle);
            }
        });
    }

    @Override
    public void showGetEncyclopediaListSuccess(List<GetEncyclopedia> list, boolean isRefresh, boolean hasMore) {
        srl_parent_encyclopedia.setRefreshing(false);
        // isRefresh decides whether the list is replaced or appended to. A refresh therefore drops
        // rows that earlier pages had loaded.
        if (isRefresh) {
            mParentEncyclopediaAdapter.setNewData(list);
        } else {
            mParentEncyclopediaAdapter.addData(list);
        }

        if (hasMore) {
            mParentEncyclopediaAdapter.loadMoreComplete();
        } else {
            // Passing true to loadMoreEnd hides the footer instead of showing an end-of-list row.
            mParentEncyclopediaAdapter.loadMoreEnd(true);
        }
    }

    @Override
    public void showGetEncyclopediaListFailed() {
        // A failure stops the refresh spinner; the current rows stay. A failed load-more puts the
        // page back and shows the retry row.
        srl_parent_encyclopedia.setRefreshing(false);
        // A failure on page 1, the first load or a refresh, has no page to roll back and no
        // load-more footer to reset.
        if (page > 1) {
            page--;
            mParentEncyclopediaAdapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request so that a failure can lower it back.
        page++;
        mPresenter.getEncyclopediaList(page);
    }
}
