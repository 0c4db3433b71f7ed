/*
 * Shows the signed-in user's messages in a list, ten per page, loading further pages as the user
 * scrolls. initView builds the adapter over mMessageData, the list that the response callback then
 * appends to. initData requests page mPage with the stored user's token. The adapter's load-more
 * callback increments mPage and calls initData again. The response switches load-more off once
 * mPage reaches the reported total, and a failure steps mPage back so the same page can be
 * retried.
 */
package cn.britenor.kkmembers.module.account.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.adapter.MineMessageAdapter;
import cn.britenor.kkmembers.base.BaseMvpActivity;
import cn.britenor.kkmembers.entity.base.BasePage;
import cn.britenor.kkmembers.entity.home.GetMineSysMsgInfo;
import cn.britenor.kkmembers.entity.home.GetSystemMessage;
import cn.britenor.kkmembers.entity.home.GetSystemMessageType;
import cn.britenor.kkmembers.entity.login.Login;
import cn.britenor.kkmembers.module.home.contract.SystemMessageContract;
import cn.britenor.kkmembers.module.home.model.SystemMessageModel;
import cn.britenor.kkmembers.module.home.presenter.SystemMessagePresenter;
import cn.britenor.kkmembers.util.SPAppUtil;
import cn.britenor.kkmembers.widget.SimpleItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息界面
 */
public class MineMessageActivity extends BaseMvpActivity<SystemMessagePresenter, SystemMessageModel> implements SystemMessageContract.ISystemMessageView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rv_mine_message)
    RecyclerView rvMineMessage;

    /**
     * Backing list of the adapter; rows are appended here and shown through notifyDataSetChanged.
     */
    private List<GetMineSysMsgInfo.RowsBean> mMessageData;
    private MineMessageAdapter mAdapter;
    /**
     * One-based page counter shared by initData, the load-more callback and the failure callback.
     */
    private int mPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_message;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar(toolbar, "消息");

        mMessageData = new ArrayList<>();
        mAdapter = new MineMessageAdapter(mMessageData);
        rvMineMessage.setLayoutManager(new LinearLayoutManager(this));
        rvMineMessage.setAdapter(mAdapter);
        rvMineMessage.addItemDecoration(new SimpleItemDecoration(this, false, false, false, true));
        mAdapter.setEnableLoadMore(true);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the end of the
        // list is reached.
        mAdapter.setOnLoadMoreListener(this, rvMineMessage);
    }

    @Override
    protected void initData() {
        super.initData();

        Login user = SPAppUtil.getUser(this);
        // With no stored user nothing is requested and the list stays empty.
        if (user != null) {
            mPresenter.getMineSysMsgList(user.getToken(), mPage, 10);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request, so the request asks for the next page.
        mPage  ++;
        initData();
    }

    @NonNull
    @Override
    protected SystemMessagePresenter initPresenter() {
        return SystemMessagePresenter.newInstance();
    }

    @Override
    public void showMineSysMineList(BasePage<GetMineSysMsgInfo.RowsBean> response) {
        // A null response or null rows leaves the list and the load-more state untouched.
        if (response != null && response.getRows() != null) {
            mMessageData.addAll(response.getRows());
            mAdapter.loadMoreComplete();
            // For example, with a total of 3, the response to page 3 stops further requests.
            if (mPage >= response.getTotal()) {
                mAdapter.setEnableLoadMore(false);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Left empty; this screen only reacts to the mine-message list callbacks.
     */
    @Override
    public void showSystemMessageTypeListSuccess(List<GetSystemMessageType> response) {
    }

    @Override
    public void showSystemMessageListSuccess(List<GetSystemMessage> response, boolean isClear, boolean isFinish) {
    }

    @Override
    public void showSystemMessageListFailed() {
        // A failed load-more asks for the same page again on a tap.
        if (mPage > 1) {
            mPage--;
            mAdapter.loadMoreFail();
        }
    }
}
