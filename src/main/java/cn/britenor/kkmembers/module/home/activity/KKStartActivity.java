/*
 * Shows ranking lists of featured members and a rich-text introduction, all taken from one request
 * that runs on start and again on each pull to refresh. This month's entries are split into pages
 * of six fragments in a ViewPager with a line indicator, while last month and this year each show
 * their first six entries in a fixed three-column grid. The grids are backed by lists that are
 * cleared and refilled in place before their adapters are notified, and tapping an entry opens a
 * detail dialog. Each section's title is made visible only when its list arrives non-empty.
 */
package cn.britenor.kkmembers.module.home.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.adapter.StartYearAdapter;
import cn.britenor.kkmembers.adapter.UltraFragmentAdapter;
import cn.britenor.kkmembers.api.HomeApi;
import cn.britenor.kkmembers.base.BaseActivity;
import cn.britenor.kkmembers.entity.base.BaseObserver;
import cn.britenor.kkmembers.entity.home.GetKKStart;
import cn.britenor.kkmembers.http.RetrofitFactory;
import cn.britenor.kkmembers.module.home.dialog.KKStartDialog;
import cn.britenor.kkmembers.module.home.fragment.KKStartFragment;
import cn.britenor.kkmembers.rx.RxScheduler;
import cn.britenor.kkmembers.util.ResourceUtil;
import cn.britenor.kkmembers.util.WebviewUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class KKStartActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fl_title_month)
    FrameLayout flTitleMonth;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.indicator_line)
    ViewPagerIndicator indicatorLine;
    @BindView(R.id.rv_last_month_start)
    RecyclerView mLastMonthStart;
    @BindView(R.id.fl_title_last)
    FrameLayout flTitleLast;
    @BindView(R.id.rv_year_start)
    RecyclerView mYearStart;
    @BindView(R.id.fl_title_year)
    FrameLayout flTitleYear;
    @BindView(R.id.wv_detail)
    WebView wvDetail;
    @BindView(R.id.srl_kk_start)
    SwipeRefreshLayout srlKkStart;

    /**
     * Page fragments for this month, reused across refreshes. It is cleared and refilled before
     * each initPager call.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private UltraFragmentAdapter mFragmentAdapter;

    /**
     * Backing list for the last-month grid adapter. It is mutated in place, so the adapter sees
     * changes after notifyDataSetChanged.
     */
    private List<GetKKStart.DataBean.StartBean> mLastMonthStartData;
    private StartYearAdapter mLastMonthAdapter;

    private StartYearAdapter mYearAdapter;
    /**
     * Backing list for the year grid adapter, updated in place like the last-month list.
     */
    private List<GetKKStart.DataBean.StartBean> mYearStartData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kk_start;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar(toolbar, "KK小明星");

        mLastMonthStartData = new ArrayList<>();
        mYearStartData = new ArrayList<>();

        srlKkStart.setColorSchemeColors(ResourceUtil.getColor(R.color.colorApp));
        mLastMonthAdapter = new StartYearAdapter(mLastMonthStartData);
        mYearAdapter = new StartYearAdapter(mYearStartData);

        // Three columns with scrolling off, so the six entries kept per list fill two rows.
        mLastMonthStart.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        mYearStart.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });

        mLastMonthStart.setAdapter(mLastMonthAdapter);
        mYearStart.setAdapter(mYearAdapter);

        //查看详情
        mLastMonthAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                moreDialog(mLastMonthStartData.get(position), false);
            }
        });

        mYearAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both grids pass false, so the dialog is always opened with enableFavorite(false)
                // from here.
                moreDialog(mYearStartData.get(position), false);
            }
        });

        srlKkStart.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh re-sends the same request and rebuilds every section from the
                // response.
                initData();
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        RetrofitFactory.getInstance().createApi(HomeApi.class).kkStartList()
                .compose(RxScheduler.<GetKKStart.DataBean>rxSchedulerTransform())
                .subscribe(new BaseObserver<GetKKStart.DataBean>() {
                    @Override
                    protected void onStart() {
                        // The spinner is shown for the first load as well, and onFinish hides it
                        // again.
                        srlKkStart.setRefreshing(true);
                    }

                    @Override
                    protected void onSuccess(final GetKKStart.DataBean data) throws Exception {
                        // A null body leaves every section as it was, including content from an
                        // earlier refresh.
                        if (data == null) {
                            return;
                        } else {
                            // All view and adapter updates are posted to the UI thread.
                            KKStartActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    List<GetKKStart.DataBean.StartBean> thisMonth = data.getThisMonth();
                                    // An empty or missing month list keeps the earlier pages and
                                    // title in place.
                                    if (thisMonth != null && data.getThisMonth().size() > 0) {
                                        mFragmentList.clear();
                                        flTitleMonth.setVisibility(View.VISIBLE);
                                        List<GetKKStart.DataBean.StartBean> startBeanList = null;
                                        for (int i = 0; i < data.getThisMonth().size(); i++) {
                                            if (startBeanList == null) {
                                                startBeanList = new ArrayList<>();
                                            }
                                            startBeanList.add(data.getThisMonth().get(i));
                                            // A page is closed after every sixth entry. With 14
                                            // entries, pages close at i = 5 and i = 11, and the
                                            // two left over become a third page below.
                                            if ((i + 1) % 6 == 0) {
                                                mFragmentList.add(KKStartFragment.newInstance(startBeanList));
                                                startBeanList = null;
                                            }
                                        }

                                        // Adds the last, partly filled page. When the count is a
                                        // multiple of six this is null and nothing is added.
                                        if (startBeanList != null) {
                                            mFragmentList.add(KKStartFragment.newInstance(startBeanList));
                                        }

                                        initPager();
                                    }

                                    if (data.getPast() != null && data.getPast().size() > 0) {
                                        mLastMonthStartData.clear();
                                        flTitleLast.setVisibility(View.VISIBLE);
                                        for (int i = 0; i < data.getPast().size(); i++) {
                                            // Only the first six entries are kept, while the loop
                                            // still walks the whole list. With nine entries,
                                            // indices 0 to 5 are added.
                                            if (i < 6) {
                                                mLastMonthStartData.add(data.getPast().get(i));
                                            }
                                        }
                                        mLastMonthAdapter.notifyDataSetChanged();
                                    }

                                    if (data.getYear() != null && data.getYear().size() > 0) {
                                        mYearStartData.clear();
                                        flTitleYear.setVisibility(View.VISIBLE);
                                        for (int i = 0; i < data.getYear().size(); i++) {
                                            // Same six-entry limit as the last-month grid.
                                            if (i < 6) {
                                                mYearStartData.add(data.getYear().get(i));
                                            }
                                        }
                                        mYearAdapter.notifyDataSetChanged();
                                    }

                                    // The introduction is loaded whatever the year list holds.
                                    // Each img tag gets an inline style so images scale down
                                    // to the WebView width.
                                    if (!TextUtils.isEmpty(data.getIntroduce())) {
                                        wvDetail.loadDataWithBaseURL(null, WebviewUtil.getHtmlData(data.getIntroduce()).replaceAll("<img", "<img style='max-width:100%;height:auto;'"), "text/html", "utf-8", null);
                                    }
                                }
                            });

                        }
                    }

                    @Override
                    protected void onFinish() {
                        // Runs at the end of the request, so the spinner is cleared after each
                        // load.
                        srlKkStart.setRefreshing(false);
                    }
                });
    }


    /**
     * Builds a fresh adapter on each call over the shared fragment list and rebinds the indicator
     * to the pager, so the page count follows the latest response.
     */
    private void initPager() {
        mFragmentAdapter = new UltraFragmentAdapter(getSupportFragmentManager());
        mFragmentAdapter.setFragmentList(mFragmentList);
        mViewpager.setAdapter(mFragmentAdapter);
        indicatorLine.setViewPager(mViewpager);
    }


    /**
     * 显示详情弹窗
     */
    private void moreDialog(GetKKStart.DataBean.StartBean startBean, boolean isMonth) {
        // A new dialog is built per tap with the tapped entry. enableFavorite is called after
        // show.
        KKStartDialog kkStartDialog = new KKStartDialog(this, startBean);
        kkStartDialog.show();
        kkStartDialog.enableFavorite(isMonth);
    }
}
