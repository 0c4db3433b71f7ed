/*
 * Shows the chat history with one user and sends new messages to them. initData reads the
 * partner's id from the intent extras and loads page 1. Pulling down on the list loads the next,
 * older page, and isCanLoadMore, set by each successful load, decides whether a pull does
 * anything. Sent text goes to the presenter; its success callback adds the message locally and
 * posts SchoolEvent.SMS so SMSActivity reloads its contact list. Every request carries the stored
 * user's token.
 */
package cn.britenor.kkmembers.module.school.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.adapter.SmsDetailAdapter;
import cn.britenor.kkmembers.base.BaseMvpActivity;
import cn.britenor.kkmembers.entity.school.GetChat;
import cn.britenor.kkmembers.event.SchoolEvent;
import cn.britenor.kkmembers.module.school.contract.SMSDetailContract;
import cn.britenor.kkmembers.module.school.model.SMSDetailModel;
import cn.britenor.kkmembers.module.school.presenter.SMSDetailPresenter;
import cn.britenor.kkmembers.util.DateUtil;
import cn.britenor.kkmembers.util.ResourceUtil;
import cn.britenor.kkmembers.util.SPAppUtil;
import cn.britenor.kkmembers.util.StatusBarUtil;
import cn.britenor.kkmembers.util.StringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ttsea.jrxbus2.RxBus2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 即时消息详情界面
 */

public class SMSDetailActivity extends BaseMvpActivity<SMSDetailPresenter, SMSDetailModel> implements SMSDetailContract.ISMSDetailView {

    public static final String EXTRA_TO_USER_ID = "extra_to_user_id";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.srl_sms_detail)
    SwipeRefreshLayout srl_sms_detail;
    @BindView(R.id.rv_sms_detail)
    RecyclerView rv_sms_detail;
    @BindView(R.id.et_content)
    EditText et_content;
    private SmsDetailAdapter smsDetailAdapter;
    private int page;
    private boolean isCanLoadMore;//是否可以加载更多
    /**
     * Chat partner's user id; it stays 0 when the activity is started without extras.
     */
    private int to_user_id;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar(toolbar, "即时讯息");
        toolbar.setBackgroundColor(ResourceUtil.getColor(R.color.colorBgGreen));
        StatusBarUtil.setBarColor(this, ResourceUtil.getColor(R.color.colorBgGreen));
        srl_sms_detail.setColorSchemeColors(ResourceUtil.getColor(R.color.colorApp));
        rv_sms_detail.setLayoutManager(new LinearLayoutManager(mContext));
        initListener();
        initAdapter(new ArrayList<GetChat>());
    }

    private void initListener() {
        srl_sms_detail.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Here pull-to-refresh fetches older history instead of reloading. Before the
                // first successful load isCanLoadMore is false, so a pull only stops the spinner.
                if (isCanLoadMore) {
                    page++;
                    getSmsDetailData();
                } else {
                    srl_sms_detail.setRefreshing(false);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            to_user_id = extras.getInt(EXTRA_TO_USER_ID);
        }
        page = 1;
        getSmsDetailData();
    }

    @Override
    @NonNull
    protected SMSDetailPresenter initPresenter() {
        return SMSDetailPresenter.newInstance();
    }

    @OnClick({R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                // Trimming means input of only spaces counts as empty and shows the toast instead
                // of being sent.
                String content = et_content.getText().toString().trim();
                if (StringUtil.isEmpty(content)) {
                    showToast("内容不能为空");
                } else {
                    //发送即时信息
                    sendChatMessage(content);
                }
                break;
        }
    }

    private void sendChatMessage(String content) {
        mPresenter.sendChatMessage(SPAppUtil.getUser(mContext).getToken(), to_user_id, content);
    }

    private void initAdapter(ArrayList<GetChat> list) {
        smsDetailAdapter = new SmsDetailAdapter(R.layout.item_sms_detail, list);
        smsDetailAdapter.openLoadAnimation();
        rv_sms_detail.setAdapter(smsDetailAdapter);
        smsDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    private void getSmsDetailData() {
        mPresenter.getChatPage(SPAppUtil.getUser(mContext).getToken(), page, to_user_id);
    }

    @Override
    public void showGetChatSuccess(List<GetChat> list, boolean isRefresh, boolean isCanLoadMore) {
        srl_sms_detail.setRefreshing(false);
        this.isCanLoadMore = isCanLoadMore;
        // Each page is reversed in place before display, and older pages are inserted at the top.
        // Example: page 1 arrives as [c, b, a] and is shown as [a, b, c]; page 2 arrives as [f, e,
        // d] and the list becomes [d, e, f, a, b, c].
        if (list != null) {
            Collections.reverse(list);
        }
        if (isRefresh) {
            smsDetailAdapter.setNewData(list);
            // Scrolls to the last row, so a fresh load opens at the bottom of the reversed list.
            rv_sms_detail.scrollToPosition(smsDetailAdapter.getItemCount() - 1);
        } else {
            // Older history goes in at index 0, and the scroll position is left alone.
            smsDetailAdapter.addData(0, list);
        }
    }

    @Override
    public void showGetChatFail() {
        srl_sms_detail.setRefreshing(false);
        // The next pull asks for the older page that failed again.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void showSendChatMessageSuccess(String content) {
        // The sent message is built locally from the stored user's name, avatar url and the
        // current time rather than being fetched back.
        GetChat getChat = new GetChat();
        String name = SPAppUtil.getUser(mContext).getName();
        String headimgurl = SPAppUtil.getUser(mContext).getHeadimgurl();
        String curDateStr = DateUtil.getCurDateStr();
        getChat.setType(1);
        getChat.setName(name);
        getChat.setHeadimgurl(headimgurl);
        getChat.setCreate_time(curDateStr);
        getChat.setMessage_content(content);
        // Appended after the newest row, then scrolled into view.
        smsDetailAdapter.addData(getChat);
        rv_sms_detail.scrollToPosition(smsDetailAdapter.getItemCount() - 1);
        // The typed text is cleared only here, so it stays in the box unless the send succeeds.
        et_content.setText("");
        RxBus2.getInstance().post(new SchoolEvent.SMS());//发送刷新通知
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sms_detail;
    }
}
