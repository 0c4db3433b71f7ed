/*
 * Shows one month of school announcements as a paged list that the presenter fills through
 * showGetAnnouncementSuccess and showGetAnnouncementFailed. The fields year, month, parameterDate
 * and page hold the query. updateYearMonthText must run after any change to year or month, because
 * it rebuilds parameterDate, which every request reads. Loading the current month, pull-to-refresh
 * and the two month buttons all restart at page 1, while scrolling to the end asks for the next
 * page of the same month. Tapping a row opens AnnouncementDetailActivity with that row's id.
 */
package cn.britenor.kkmembers.module.school.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.adapter.AnnouncementAdapter;
import cn.britenor.kkmembers.base.BaseMvpActivity;
import cn.britenor.kkmembers.entity.school.GetAnnouncement;
import cn.britenor.kkmembers.module.school.contract.AnnouncementContract;
import cn.britenor.kkmembers.module.school.model.AnnouncementModel;
import cn.britenor.kkmembers.module.school.presenter.AnnouncementPresenter;
import cn.britenor.kkmembers.util.DateUtil;
import cn.britenor.kkmembers.util.ResourceUtil;
import cn.britenor.kkmembers.util.SPAppUtil;
import cn.britenor.kkmembers.util.StatusBarUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Function: 通告
 */
public class AnnouncementActivity extends BaseMvpActivity<AnnouncementPresenter, AnnouncementModel> implements AnnouncementContract.IAnnouncementView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_year_month)
    TextView tv_year_month;
    @BindView(R.id.rcv_announcement)
    RecyclerView rcv_announcement;
    @BindView(R.id.srl_announcement)
    SwipeRefreshLayout srl_announcement;

    private AnnouncementAdapter announcementAdapter;
    private int year;  //年
    private int month;  //月
    /**
     * Month in "<year>-MM" form, rebuilt only in updateYearMonthText and sent with every request.
     */
    private String parameterDate;
    /**
     * 1-based page of the shown month; it is raised before a load-more request and lowered again
     * if that request fails.
     */
    private int page;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_announcement;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar(toolbar, "通告");
        toolbar.setBackgroundColor(ResourceUtil.getColor(R.color.colorBgGreen));
        StatusBarUtil.setBarColor(this, ResourceUtil.getColor(R.color.colorBgGreen));
        srl_announcement.setColorSchemeColors(ResourceUtil.getColor(R.color.colorApp));
        rcv_announcement.setLayoutManager(new LinearLayoutManager(mContext));
        initListener();
        // The adapter starts empty and is kept for the whole screen; later results replace or
        // extend its data instead of building a new adapter.
        initAdapter(new ArrayList<GetAnnouncement>());
    }

    private void initListener() {
        srl_announcement.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is shown here and hidden in both presenter callbacks. A refresh goes
                // back to today's month and page 1, whatever month was on screen.
                srl_announcement.setRefreshing(true);
                initData();
            }
        });
    }

    private void updateYearMonthText() {
        tv_year_month.setText(month + "月" + year);
        // Months below 10 get a leading zero, so month 3 gives "<year>-03" and month 11 gives
        // "<year>-11". The label shows the unpadded month followed by "月" and the year.
        if (month < 10){
            parameterDate = year+"-0"+month;
        }else {
            parameterDate = year+"-"+month;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        year = DateUtil.getYear(DateUtil.now());
        month = DateUtil.getMonth(DateUtil.now());
        updateYearMonthText();
        page = 1;
        // The token and school id are read through SPAppUtil on each request, not stored in this
        // activity.
        mPresenter.getAnnouncementList(SPAppUtil.getUser(mContext).getToken(), parameterDate, page,SPAppUtil.getSchoolId(mContext));
    }

    @NonNull
    @Override
    protected AnnouncementPresenter initPresenter() {
        return AnnouncementPresenter.newInstance();
    }

    @OnClick({R.id.rl_pre_month, R.id.rl_next_month})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_pre_month://上一月
                // Going back from month 1 wraps to month 12 of the previous year. The label and
                // parameterDate are rebuilt before the request, so it asks for the new month
                // starting at page 1.
                if (month == 1) {
                    month = 12;
                    year = year - 1;
                } else {
                    month = month - 1;
                }
                updateYearMonthText();
                page = 1;
                mPresenter.getAnnouncementList(SPAppUtil.getUser(mContext).getToken(), parameterDate, page,SPAppUtil.getSchoolId(mContext));
                break;
            case R.id.rl_next_month://下一月
                // Going forward from month 12 wraps to month 1 of the next year.
                if (month == 12) {
                    month = 1;
                    year = year + 1;
                } else {
                    month = month + 1;
                }
                updateYearMonthText();
                page = 1;
                mPresenter.getAnnouncementList(SPAppUtil.getUser(mContext).getToken(), parameterDate, page,SPAppUtil.getSchoolId(mContext));
                break;
        }
    }

    private void initAdapter(List<GetAnnouncement> data) {
        announcementAdapter = new AnnouncementAdapter(R.layout.item_announcement, data);
        // Registers this activity so onLoadMoreRequested runs when the list is scrolled to its
        // end.
        announcementAdapter.setOnLoadMoreListener(this, rcv_announcement);
        announcementAdapter.openLoadAnimation();
        rcv_announcement.setAdapter(announcementAdapter);
        announcementAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The row's id is passed under EXTRA_ID; the detail screen falls back to 0 if the
                // extra is absent.
                bundle.putInt(AnnouncementDetailActivity.EXTRA_ID, announcementAdapter.getItem(position).getId());
                startActivity(AnnouncementDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void showGetAnnouncementSuccess(List<GetAnnouncement> getAnnouncementList, boolean isRefresh, boolean isLoadMore) {
        // Both result callbacks stop the pull-to-refresh spinner.
        srl_announcement.setRefreshing(false);
        // When isRefresh is true the rows are replaced, otherwise the page is appended. When
        // isLoadMore is false paging ends, and loadMoreEnd(true) hides the end footer.
        if (isRefresh) {
            announcementAdapter.setNewData(getAnnouncementList);
        } else {
            announcementAdapter.addData(getAnnouncementList);
        }
        if (isLoadMore) {
            announcementAdapter.loadMoreComplete();
        } else {
            announcementAdapter.loadMoreEnd(true);
        }
    }

    @Override
    public void showGetAnnouncementFailed() {
        // A failure on page 1 only stops the spinner and keeps the current rows; page is rolled
        // back only for a failed later page.
        srl_announcement.setRefreshing(false);
        // A failed load-more asks for the same page again on a tap.
        if (page > 1) {
            page--;
            announcementAdapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // page is raised before the request, so 1 becomes 2 and the presenter receives the next
        // page number.
        page++;
        mPresenter.getAnnouncementList(SPAppUtil.getUser(mContext).getToken(), parameterDate, page,SPAppUtil.getSchoolId(mContext));
    }
}
