/*
 * Lists the user's orders twenty per page with load-more, opens the evaluation screen for a tapped
 * order, and reloads from the first page when a RefreshOrderListEvent arrives on RxBus2. mPage and
 * mOrderData are shared by initData, the load-more callback, the response callbacks and the reload
 * handler. The bus registration in initView is undone in onDestroy.
 */
package cn.britenor.kkmembers.module.account.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.adapter.MineOrderAdapter;
import cn.britenor.kkmembers.base.BaseMvpActivity;
import cn.britenor.kkmembers.entity.account.GetOrder;
import cn.britenor.kkmembers.entity.base.BasePage;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.login.Login;
import cn.britenor.kkmembers.event.RefreshOrderListEvent;
import cn.britenor.kkmembers.module.account.contract.OrderContract;
import cn.britenor.kkmembers.module.account.model.OrderModel;
import cn.britenor.kkmembers.module.account.presenter.OrderPresenter;
import cn.britenor.kkmembers.util.DisplayUtil;
import cn.britenor.kkmembers.util.SPAppUtil;
import cn.britenor.kkmembers.widget.SpanItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ttsea.jrxbus2.RxBus2;
import com.ttsea.jrxbus2.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单界面
 */
public class MineOrderActivity extends BaseMvpActivity<OrderPresenter, OrderModel> implements OrderContract.IOrderView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rv_mine_order)
    RecyclerView rvMineOrder;

    /**
     * One-based page number; the reload handler resets it to 1 and the failure callback steps it
     * back.
     */
    private int mPage = 1;
    /**
     * Adapter backing list; child-click positions index straight into it.
     */
    private List<GetOrder.RowsBean> mOrderData;
    private MineOrderAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar(toolbar, "我的订单");

        mOrderData = new ArrayList<>();
        mAdapter = new MineOrderAdapter(mOrderData);
        rvMineOrder.setLayoutManager(new LinearLayoutManager(this));
        rvMineOrder.setAdapter(mAdapter);
        rvMineOrder.addItemDecoration(new SpanItemDecoration(DisplayUtil.dp2px(16), true, true, false, false));
        rvMineOrder.addItemDecoration(new SpanItemDecoration(DisplayUtil.dp2px(8), false, false, true, false));
        mAdapter.setOnItemChildClickListener(mChildClickListener);
        mAdapter.setOnLoadMoreListener(this, rvMineOrder);

        // Registers the @Subscribe method onReload; must stay paired with the unRegister in
        // onDestroy.
        RxBus2.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the bus stops holding and calling into a finished
        // screen.
        RxBus2.getInstance().unRegister(this);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        super.initData();
        Login login = SPAppUtil.getUser(this);
        // No stored user means no request and an empty list.
        if (login == null) {
            return;
        }
        mPresenter.getOrderList(login.getToken(), mPage, 20);
    }

    @Override
    public void onLoadMoreRequested() {
        // Advanced before initData so the request goes out for the next page.
        mPage ++;
        initData();
    }

    /**
     * The response itself is dereferenced without a null check; only missing rows are tolerated.
     */
    @Override
    public void showOrderSuccess(BasePage<GetOrder.RowsBean> response) {
        // A server error (an expired token, say) has no rows; BaseObserver has already shown it.
        if (response.getRows() == null) {
            return;
        }
        // Lets the next load-more request go out. Load-more is switched off once mPage reaches
        // getTotal(). This page's rows are still appended below.
        mAdapter.loadMoreComplete();
        if (mPage >= response.getTotal()) {
            mAdapter.setEnableLoadMore(false);
        }
        mOrderData.addAll(response.getRows());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showOrderFail() {
        // A failed load-more asks for the same page again on a tap.
        if (mPage > 1) {
            mPage--;
            mAdapter.loadMoreFail();
        }
    }

    /**
     * Left empty; evaluating happens on EvaluationActivity.
     */
    @Override
    public void showEvaluateSuccess(BaseResponse response) {

    }

    @NonNull
    @Override
    protected OrderPresenter initPresenter() {
        return OrderPresenter.newInstance();
    }

    final BaseQuickAdapter.OnItemChildClickListener mChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Only the evaluation button is handled; other child views are ignored.
            switch (view.getId()) {
                case R.id.tv_evaluation:
                    Bundle bundle = new Bundle();
                    // The order id is turned into a string by concatenation and passed under
                    // "intent_order_id".
                    bundle.putString("intent_order_id", "" + mOrderData.get(position).getId());
                    startActivity(EvaluationActivity.class, bundle);
                    break;
            }
        }
    };

    @Subscribe
    public void onReload(RefreshOrderListEvent event) {
        // Cleared first so the first page does not land behind the old rows.
        mOrderData.clear();
        // reload from the first page
        mPage = 1;
        // Needed because reaching the total earlier may have disabled load-more.
        mAdapter.setEnableLoadMore(true);
        initData();
    }
}
