/*
 * Shows a month calendar and, under it, the events returned for one selected date. The fields
 * year, month and day hold the selection. updateYearMonthText clamps the day, rebuilds the date
 * string, updates the month label and requests that date's list, so each change to the selection
 * is followed by a call to it. Selection changes come from the calendar widget's listener and from
 * the two month buttons, which also move the widget's page. The presenter replies through
 * showGetAppTravelListSuccess, which replaces the list.
 */
package cn.britenor.kkmembers.module.school.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.adapter.CalendarAdapter;
import cn.britenor.kkmembers.base.BaseMvpActivity;
import cn.britenor.kkmembers.entity.home.GetAppTravel;
import cn.britenor.kkmembers.module.school.contract.CalendarContract;
import cn.britenor.kkmembers.module.school.model.CalendarModel;
import cn.britenor.kkmembers.module.school.presenter.CalendarPresenter;
import cn.britenor.kkmembers.util.DateUtil;
import cn.britenor.kkmembers.util.ResourceUtil;
import cn.britenor.kkmembers.util.SPAppUtil;
import cn.britenor.kkmembers.util.StatusBarUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.necer.ncalendar.calendar.NCalendar;
import com.necer.ncalendar.listener.OnCalendarChangedListener;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class CalendarActivity extends BaseMvpActivity<CalendarPresenter, CalendarModel> implements CalendarContract.ICalendarView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_year_month)
    TextView tv_year_month;
    @BindView(R.id.nc_calendar)
    NCalendar nc_calendar;
    @BindView(R.id.rv_calendar)
    RecyclerView rv_calendar;

    private int year; //年
    private int month;  //月
    private int day; //日
    /**
     * Selected date as "<year>-MM-dd"; it is the only date value sent with the request.
     */
    private String date;

    private CalendarAdapter calendarAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calender;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar(toolbar, "行事历");
        toolbar.setBackgroundColor(ResourceUtil.getColor(R.color.colorBgGreen));
        StatusBarUtil.setBarColor(this, ResourceUtil.getColor(R.color.colorBgGreen));
        rv_calendar.setLayoutManager(new LinearLayoutManager(mContext));
        initListener();
    }

    private void initListener() {
        //设置日历切换监听
        nc_calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChanged(LocalDate date) {
                // Inside this callback, date is the LocalDate parameter, which hides the field of
                // the same name. The field is rebuilt by updateYearMonthText.
                year = date.getYear();
                month = date.getMonthOfYear();
                day = date.getDayOfMonth();
                date.getDayOfMonth();
                updateYearMonthText();

            }
        });
    }

    /**
     * Pads month and day, so month 3, day 7 gives "-03-07"; a day past the month's end becomes its
     * last day. It also sends a request, so every caller triggers a fetch.
     */
    private void updateYearMonthText() {
        // For example, day 31 after moving to a 30-day month becomes 30, and in February it
        // becomes 28 or 29 depending on the year.
        day = Math.min(day, new LocalDate(year, month, 1).dayOfMonth().getMaximumValue());
        String monthRes = month < 10 ? "0" + month : month + "";
        String dayRes = day < 10 ? "0" + day : day + "";
        date = year + "-" + monthRes + "-" + dayRes;
        tv_year_month.setText(month + "月" + year);
        getCalendarData();
    }

    @Override
    protected void initData() {
        super.initData();
        year = DateUtil.getYear(DateUtil.now());
        month = DateUtil.getMonth(DateUtil.now());
        day = DateUtil.getDay(DateUtil.now());

        // The adapter is created before the first request, since the reply handler writes into it.
        initAdapter(new ArrayList<GetAppTravel.ListBean>());
        updateYearMonthText();
    }

    @NonNull
    @Override
    protected CalendarPresenter initPresenter() {
        return CalendarPresenter.newInstance();
    }

    private void initAdapter(ArrayList<GetAppTravel.ListBean> lists) {
        calendarAdapter = new CalendarAdapter(R.layout.item_calendar, lists);
        calendarAdapter.openLoadAnimation();
        rv_calendar.setAdapter(calendarAdapter);
        calendarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * The month wraps across the year boundary and the day is kept, or the month's last day if it
     * is shorter. The request for the new month goes out before the pager moves.
     */
    @OnClick({R.id.rl_pre_month, R.id.rl_next_month})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_pre_month://上一月
                if (month == 1) {
                    month = 12;
                    year = year - 1;
                } else {
                    month = month - 1;
                }
                updateYearMonthText();
                nc_calendar.toLastPager();
                break;
            case R.id.rl_next_month://下一月
                if (month == 12) {
                    month = 1;
                    year = year + 1;
                } else {
                    month = month + 1;
                }
                updateYearMonthText();
                nc_calendar.toNextPager();
                break;
        }
    }

    private void getCalendarData() {
        // Sends only the token and the full date with no page number; the reply replaces the list
        // rather than appending to it.
        mPresenter.getAppTravelList(SPAppUtil.getUser(mContext).getToken(), date);
    }

    @Override
    public void showGetAppTravelListSuccess(List<GetAppTravel.ListBean> list) {
        calendarAdapter.setNewData(list);
    }
}
