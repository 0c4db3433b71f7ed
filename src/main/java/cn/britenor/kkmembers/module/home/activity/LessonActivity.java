/*
 * Lesson detail screen: it loads one lesson's info, lists recommended lessons below it, and runs
 * the buy-and-pay flow. initData reads the "lesson_detail" extra, attaches mLessonPresenter and
 * requests the info; each success refills the header and, while the list is empty, fetches the
 * first recommendation page. Tapping a recommended row replaces mLessonDetail and reloads info
 * into the same screen. The buy button opens a PaymentDialog; the chosen type creates an order,
 * and onCreateOrderSuccess runs an IPayment whose result opens PaymentResultActivity and reloads
 * the info. The INTENT_FROM extra only changes colours and hides the list areas.
 */
package cn.britenor.kkmembers.module.home.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.adapter.MineLessonAdapter;
import cn.britenor.kkmembers.base.BaseMvpActivity;
import cn.britenor.kkmembers.entity.home.GetLessonDetail;
import cn.britenor.kkmembers.entity.home.GetLessonInfo;
import cn.britenor.kkmembers.entity.home.GetMineLesson;
import cn.britenor.kkmembers.entity.school.GetCreateOrder;
import cn.britenor.kkmembers.module.home.contract.LessonContract;
import cn.britenor.kkmembers.module.home.presenter.LessonPresenter;
import cn.britenor.kkmembers.module.register.activity.PaymentResultActivity;
import cn.britenor.kkmembers.module.register.dialog.PaymentDialog;
import cn.britenor.kkmembers.payment.IPayment;
import cn.britenor.kkmembers.payment.PaymentFactory;
import cn.britenor.kkmembers.util.DisplayUtil;
import cn.britenor.kkmembers.util.GlideUtil;
import cn.britenor.kkmembers.util.ResourceUtil;
import cn.britenor.kkmembers.util.SPAppUtil;
import cn.britenor.kkmembers.util.StatusBarUtil;
import cn.britenor.kkmembers.util.WebviewUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class LessonActivity extends BaseMvpActivity<LessonContract.LessonPresenter, LessonContract.ILessonModel>
        implements LessonContract.ILessonView {
    /**
     * Read only in initView. A missing extra counts as FROM_SCHOOL; every other value, including
     * FROM_HOME, takes the default branch.
     */
    public static final String INTENT_FROM = "intent_from";
    public static final int FROM_SCHOOL = 1;
    public static final int FROM_HOME = 2;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.iv_lesson_cover)
    ImageView ivLessonCover;
    @BindView(R.id.tv_lesson_des)
    WebView tvLessonDes;
    @BindView(R.id.ll_course)
    LinearLayout llCourse;
    @BindView(R.id.rcv_lesson)
    RecyclerView rcv_lesson;
    //课程名
    @BindView(R.id.tv_lesson_name)
    TextView tvLessonName;
    //课程状态（未报名/已报名/已过期）
    @BindView(R.id.tv_lesson_status)
    TextView tvLessonStatus;
    //课程时间
    @BindView(R.id.tv_lesson_time)
    TextView tvLessonTime;
    //课程费用
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_sign_in_lesson)
    TextView tvSignInLesson;
    @BindView(R.id.nsv_scroll_view)
    NestedScrollView mScrollView;

    /**
     * Stays null until the first successful info load; initAdapter uses null as its "not built
     * yet" flag, and the adapter is given this same list.
     */
    private List<GetMineLesson.ListBean> mData;
    private MineLessonAdapter mAdapter;
    private GetLessonInfo.DataBean mLessonInfo;
    private LessonContract.LessonPresenter mLessonPresenter;
    /**
     * The lesson currently shown: status, term and dates come from it, while cover, intro, title
     * and price come from mLessonInfo.
     */
    private GetMineLesson.ListBean mLessonDetail;

    /**
     * Next page to request, starting at 1; it advances only when a page arrives with a non-null
     * list.
     */
    private int mLessonPage = 1;
    private int mLessonPageSize = 20;
    private PaymentDialog mPaymentDialog;
    /**
     * Type last chosen in the payment dialog, read later in onCreateOrderSuccess to pick the
     * payment implementation.
     */
    private int mPaymentType = 1;
    private IPayment mPayment;

    /**
     * Uses the stored user's token; the reply arrives in onGetLessonInfoSuccess or
     * onGetLessonInfoFail.
     */
    private void getLessonInfo(String lessonId) {
        mLessonPresenter.getLesson(SPAppUtil.getUser(mContext).getToken(), lessonId);
    }

    private void getRecommendLesson(int page, int pageSize) {
        // Paging values are sent as strings, e.g. page 1 and size 20 become "1" and "20".
        mLessonPresenter.getRecommendLesson(SPAppUtil.getUser(mContext).getToken(), "" + page, "" + pageSize);
    }
    private void initAdapter() {
        // initAdapter runs on every info success; this guard keeps the decoration and listeners
        // from being added again, which would stack extra offsets and duplicate handlers.
        if (mData == null) {
            mData = new ArrayList<>();
            rcv_lesson.setLayoutManager(new LinearLayoutManager(LessonActivity.this));
            mAdapter = new MineLessonAdapter(mData);
            rcv_lesson.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Each row gets 15 dp above and at both sides, with no bottom gap.
                    outRect.top = DisplayUtil.dp2px(15);
                    outRect.left = DisplayUtil.dp2px(15);
                    outRect.right = DisplayUtil.dp2px(15);
                }
            });
            mAdapter.setEnableLoadMore(true);
            rcv_lesson.setAdapter(mAdapter);
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Asks for mLessonPage, which the success handler has already advanced past
                    // the pages shown.
                    getRecommendLesson(mLessonPage, mLessonPageSize);
                }
            });
            mAdapter.setListener(new MineLessonAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, GetMineLesson.ListBean lessonDetail) {
                    // Switches the screen to the tapped lesson and scrolls to the top before
                    // reloading, so the new header is in view.
                    mLessonDetail = lessonDetail;
                    mScrollView.scrollTo(0, 0);
                    showLoadingDialog();
                    getLessonInfo(mLessonDetail.getId() + "");
                }
            });
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Same switch for a plain row tap, taking the lesson from the adapter's data
                    // at that position.
                    mLessonDetail = mAdapter.getData().get(position);
                    showLoadingDialog();
                    mScrollView.scrollTo(0, 0);
                    getLessonInfo(mLessonDetail.getId() + "");
                }
            });
            // With nested scrolling off, the list moves with the outer NestedScrollView instead of
            // scrolling on its own.
            rcv_lesson.setNestedScrollingEnabled(false);
        }
    }

    private void initHeaderView() {
        GlideUtil.loadImage(this, mLessonInfo.getCover(), ivLessonCover);
        if (mLessonInfo.getIntroduce() != null) {
            // The intro is wrapped as HTML, and every "<img" tag gets a style so images shrink to
            // the view width. A null intro leaves the previous page content.
            tvLessonDes.loadDataWithBaseURL(null, WebviewUtil.getHtmlData(mLessonInfo.getIntroduce()).replaceAll("<img",
                    "<img style='max-width:100%;height:auto;'"), "text/html", "utf-8", null);
        }
        tvLessonName.setText(mLessonInfo.getTitle());
        // State 0 shows the term in days and the buy button, e.g. term "30" gives
        // "课程时间:30天". States 1 and 2 hide the button and show the buy-to-end range. Any other
        // value leaves the previous texts in place.
        switch (mLessonDetail.getState()) {
            case 0:
                tvLessonStatus.setText("未报名");
                tvSignInLesson.setText("报名");
                tvSignInLesson.setVisibility(View.VISIBLE);
                tvLessonTime.setText("课程时间:" + mLessonDetail.getTerm() + "天");
                break;
            case 1:
                tvLessonStatus.setText("已报名");
                tvSignInLesson.setVisibility(View.GONE);
                tvLessonTime.setText("课程时间:" + mLessonDetail.getBuyTime() +"至"+ mLessonDetail.getEndTime());
                break;
            case 2:
                tvLessonStatus.setText("已过期");
                tvSignInLesson.setVisibility(View.GONE);
                tvLessonTime.setText("课程时间:" + mLessonDetail.getBuyTime() +"至"+ mLessonDetail.getEndTime());
                break;
        }
        tvPrice.setText("费用：" + mLessonInfo.getPrice());
    }

    @Override
    protected void initData() {
        super.initData();

        // The caller must pass a GetMineLesson.ListBean under "lesson_detail"; its id drives the
        // first request.
        mLessonDetail = (GetMineLesson.ListBean) getIntent().getExtras().getSerializable("lesson_detail");
        showLoadingDialog();
        mLessonPresenter = LessonPresenter.newInstance();
        // The presenter is bound to its model and this view before the first request, so the reply
        // can reach the callbacks below.
        mLessonPresenter.attachMV(mLessonPresenter.getModel(), this);
        getLessonInfo(mLessonDetail.getId() + "");
    }

    @NonNull
    @Override
    protected LessonContract.LessonPresenter initPresenter() {
        return LessonPresenter.newInstance();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_lesson_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar(toolbar, "课程详情");

        // The school branch only recolours the views. The home branch also hides the
        // recommendation list and the course area, though the list is still filled in the
        // background.
        switch (getIntent().getIntExtra(INTENT_FROM, FROM_SCHOOL)) {
            case FROM_SCHOOL:
                toolbar.setBackgroundColor(getResources().getColor(R.color.colorBgGreen));
                StatusBarUtil.setBarColor(this,ResourceUtil.getColor(R.color.colorBgGreen));
                tvSignInLesson.setBackgroundResource(R.drawable.selector_bg_blue);
                tvLessonStatus.setBackgroundResource(R.drawable.selector_bg_green);
                break;

            default:
                toolbar.setBackgroundColor(getResources().getColor(R.color.colorApp));
                StatusBarUtil.setBarColor(this,ResourceUtil.getColor(R.color.colorApp));
                tvSignInLesson.setBackgroundResource(R.drawable.shape_bg_color_app);
                tvSignInLesson.setMinWidth(DisplayUtil.dp2px(250));
                rcv_lesson.setVisibility(View.GONE);
                tvLessonStatus.setBackgroundResource(R.drawable.shape_bg_join_blue);
                tvLessonStatus.setTextColor(getResources().getColor(R.color.blue));
                llCourse.setVisibility(View.GONE);
                break;
        }
    }
    @OnClick(R.id.tv_sign_in_lesson)
    void onBuy() {
        // The layout shows the button before the lesson's info has loaded; there is no price yet.
        if (mLessonInfo == null) {
            return;
        }
        // A new dialog is built on each tap; the previous one is no longer referenced here.
        mPaymentDialog = new PaymentDialog(this);
        mPaymentDialog.show();
        mPaymentDialog.tvLessonName.setText(mLessonDetail.getTitle());
        mPaymentDialog.tvLessonPrice.setText("CNY：" + mLessonInfo.getPrice());
        if (mPaymentDialog != null) {
            // Unlike the header, the term here is shown without the "天" suffix.
            mPaymentDialog.tvLessonTime.setText("课程时间：" + mLessonDetail.getTerm());
        }
        mPaymentDialog.setListener(new PaymentDialog.OnPaymentListener() {
            @Override
            public void onPayment(int type) {
                mPaymentType = type;
                // Sends the lesson id and chosen type as strings; the reply goes to
                // onCreateOrderSuccess or onCreateOrderFail.
                mLessonPresenter.createOrder(SPAppUtil.getUser(LessonActivity.this).getToken(), mLessonDetail.getId() + "", type + "");
            }
        });
    }
    @Override
    public void onCreateOrderFail() {
        Toast.makeText(this, "订单生成失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreateOrderSuccess(GetCreateOrder.DataBean data) {
        // Any earlier payment object is released before a new one is created for this order.
        if (mPayment != null)
            mPayment.release();

        // A null order does nothing, with no toast and no dialog change.
        if (data != null) {
        // Types 1 and 2 pass the same number to PaymentFactory to choose the payment
        // implementation.
        switch (mPaymentType) {
                case 1:
                    mPayment = PaymentFactory.createPayment(LessonActivity.this, 1);
                    break;
                case 2:
                    mPayment = PaymentFactory.createPayment(LessonActivity.this, 2);
                    break;
            }
            mPayment.executePayment(data, new IPayment.Callback() {
                @Override
                public void fail(String error) {
                    // An exact "支付取消" message only shows a toast and keeps the dialog open; no
                    // result screen is opened.
                    if (error.equals("支付取消")) {
                        Toast.makeText(LessonActivity.this, "支付取消", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Other failures open the result screen with payment_result false and reload
                    // the lesson so its state is fresh.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("payment_result", false);
                    startActivity(PaymentResultActivity.class, bundle);
                    getLessonInfo(mLessonDetail.getId() + "");
                }
                @Override
                public void success() {
                    mPaymentDialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("payment_result", true);
                    startActivity(PaymentResultActivity.class, bundle);
                    // Marks the lesson enrolled locally so the next header refresh shows state 1,
                    // then reloads the info after 1000 ms.
                    mLessonDetail.setState(1);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getLessonInfo(mLessonDetail.getId() + "");
                        }
                    }, 1000);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy so the payment object does not outlive the screen.
        if (mPayment != null)
            mPayment.release();
        super.onDestroy();
    }

    @Override
    public void onGetLessonInfoSuccess(GetLessonInfo.DataBean data) {
        dismissLoadingDialog();
        // The first recommendation page is fetched only while the list is empty, so switching
        // lessons does not refetch it; this runs even when data is null.
        if (mData == null || mData.size() == 0)
            getRecommendLesson(mLessonPage, mLessonPageSize);
        // A null result keeps the previous header and list setup.
        if (data != null) {
            this.mLessonInfo = data;
            initAdapter();
            initHeaderView();
        }
    }

    @Override
    public void onGetLessonInfoFail() {
        dismissLoadingDialog();
    }

    @Override
    public void onLessonDetailSuccess(GetLessonDetail data) {

    }

    @Override
    public void onLessonDetailError() {

    }

    @Override
    public void onGetMineLessonSuccess(GetMineLesson.DataBean data) {

    }

    @Override
    public void onGetMineLessonFail() {

    }

    @Override
    public void onLessonError() {

    }

    @Override
    public void onLessonSuccess(GetMineLesson.DataBean data) {

    }

    @Override
    public void onGetRecommendLessonSuccess(GetMineLesson.DataBean data) {
        // If the info never loaded, mAdapter is null, the page is dropped and mLessonPage does not
        // advance.
        if (mAdapter != null) {
            mAdapter.loadMoreComplete();
            // The last page turns off load-more, but its rows are still appended below.
            if (data.isLastPage())
                mAdapter.setEnableLoadMore(false);
            if (data.getList() != null) {
                mData.addAll(data.getList());
                mAdapter.notifyDataSetChanged();
                // next load-more request fetches the following page
                mLessonPage++;
            }
        }
    }

    @Override
    public void onGetRecommendLessonFail() {
        // mLessonPage was not advanced, so a tap on the failed row asks for the same page again.
        if (mAdapter != null) {
            mAdapter.loadMoreFail();
        }
    }
}
