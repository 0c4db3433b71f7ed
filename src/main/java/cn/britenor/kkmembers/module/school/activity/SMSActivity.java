/*
 * Shows a paged list of chat contacts and opens a one-to-one chat when a row is tapped. Every load
 * goes through getSmsData, which sends the stored user's token and the current page to the
 * presenter; the presenter answers through showGetContactPeoplePageSuccess or
 * showGetContactPeoplePageFail. The page field is shared state: pull-to-refresh and the
 * SchoolEvent.SMS event reset it to 1, load-more raises it before the request, and a failed
 * load-more lowers it again. The activity listens on RxBus2 from onCreate until onDestroy, so a
 * message sent in SMSDetailActivity reloads this list.
 */
package cn.britenor.kkmembers.module.school.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.adapter.SmsAdapter;
import cn.britenor.kkmembers.base.BaseMvpActivity;
import cn.britenor.kkmembers.entity.school.GetContactPeople;
import cn.britenor.kkmembers.event.SchoolEvent;
import cn.britenor.kkmembers.module.school.contract.SMSContract;
import cn.britenor.kkmembers.module.school.model.SMSModel;
import cn.britenor.kkmembers.module.school.presenter.SMSPresenter;
import cn.britenor.kkmembers.util.ResourceUtil;
import cn.britenor.kkmembers.util.SPAppUtil;
import cn.britenor.kkmembers.util.StatusBarUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ttsea.jrxbus2.RxBus2;
import com.ttsea.jrxbus2.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 即时通讯界面
 */
public class SMSActivity extends BaseMvpActivity<SMSPresenter, SMSModel> implements SMSContract.ISMSView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.srl_sms)
    SwipeRefreshLayout srl_sms;
    @BindView(R.id.rv_sms)
    RecyclerView rv_sms;
    private SmsAdapter smsAdapter;
    /**
     * Page number of the most recent request, starting from 1; it is changed before the request is
     * made, so during a load it already names the page being fetched.
     */
    private int page;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册EventBus
        RxBus2.getInstance().register(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar(toolbar, "即时讯息");
        toolbar.setBackgroundColor(ResourceUtil.getColor(R.color.colorBgGreen));
        StatusBarUtil.setBarColor(this, ResourceUtil.getColor(R.color.colorBgGreen));
        srl_sms.setColorSchemeColors(ResourceUtil.getColor(R.color.colorApp));
        rv_sms.setLayoutManager(new LinearLayoutManager(mContext));
        initListener();
        initAdapter(new ArrayList<GetContactPeople>());
    }

    private void initListener() {
        srl_sms.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                srl_sms.setRefreshing(true);
                // Refresh goes through initData so it restarts at page 1 instead of reloading the
                // current page.
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        page = 1;
        getSmsData();
    }

    @Override
    @NonNull
    protected SMSPresenter initPresenter() {
        return SMSPresenter.newInstance();
    }

    private void initAdapter(ArrayList<GetContactPeople> list) {
        smsAdapter = new SmsAdapter(R.layout.item_sms, list);
        smsAdapter.setOnLoadMoreListener(this, rv_sms);
        smsAdapter.openLoadAnimation();
        rv_sms.setAdapter(smsAdapter);
        smsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The tapped contact's user_id becomes the chat partner; SMSDetailActivity reads
                // it back from its extras under the same key in initData.
                bundle.putInt(SMSDetailActivity.EXTRA_TO_USER_ID, smsAdapter.getItem(position).getUser_id());
                startActivity(SMSDetailActivity.class, bundle);
            }
        });
    }

    private void getSmsData() {
        mPresenter.getContactPeoplePage(SPAppUtil.getUser(mContext).getToken(), page);
    }

    @Override
    public void showGetContactPeoplePageSuccess(List<GetContactPeople> list, boolean isRefresh, boolean isCanLoadMore) {
        srl_sms.setRefreshing(false);
        // Replace versus append is decided by the presenter's isRefresh flag; this method never
        // looks at page.
        if (isRefresh) {
            smsAdapter.setNewData(list);
        } else {
            smsAdapter.addData(list);
        }
        if (isCanLoadMore) {
            smsAdapter.loadMoreComplete();
        } else {
            // Marks loading as ended so the adapter asks for no more pages; passing true hides the
            // end-of-list footer.
            smsAdapter.loadMoreEnd(true);
        }
    }

    @Override
    public void showGetContactPeoplePageFail() {
        // Only the spinner is stopped, and the rows already shown stay as they are. A failed
        // load-more asks for the same page again on a tap.
        srl_sms.setRefreshing(false);
        // On page 1 the failure came from a refresh or an event reload, so there is no footer
        // state to reset and page stays 1. Example: a load-more for page 3 fails, page drops back
        // to 2, and the next onLoadMoreRequested raises it to 3 again.
        if (page > 1) {
            page--;
            smsAdapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        getSmsData();
    }

    @Subscribe
    public void onCodeEvent(SchoolEvent.SMS smsEvent) {
        // A chat message was sent from the detail screen, so the list restarts from page 1; unlike
        // pull-to-refresh, the spinner is not shown.
        page = 1;
        getSmsData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //反注册EventBus
        RxBus2.getInstance().unRegister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sms;
    }
}
