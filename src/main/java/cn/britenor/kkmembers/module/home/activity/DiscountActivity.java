/*
 * Shows a logged-in member's discounts in two lists, one for lessons and one for stores, and opens
 * the detail screen for a tapped item. initView builds both RecyclerViews over empty lists and
 * installs the click handlers. initData then reads the saved user and location and requests the
 * member's coupons, filling the lists when the reply arrives. The click handlers use the row
 * position as an index into mLessonDiscountData and mStoreDiscountData, which are cleared and
 * refilled in place. Each section's heading is shown only when its list ends up non-empty.
 */
package cn.britenor.kkmembers.module.home.activity;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.adapter.DiscountAdapter;
import cn.britenor.kkmembers.adapter.StoreAdapter;
import cn.britenor.kkmembers.api.AccountApi;
import cn.britenor.kkmembers.base.BaseActivity;
import cn.britenor.kkmembers.entity.account.GetMemberCoupon;
import cn.britenor.kkmembers.entity.base.BaseObserver;
import cn.britenor.kkmembers.entity.home.LocationInfo;
import cn.britenor.kkmembers.entity.home.Store;
import cn.britenor.kkmembers.entity.login.Login;
import cn.britenor.kkmembers.http.RetrofitFactory;
import cn.britenor.kkmembers.rx.RxScheduler;
import cn.britenor.kkmembers.util.DisplayUtil;
import cn.britenor.kkmembers.util.SPAppUtil;
import cn.britenor.kkmembers.widget.SimpleItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class DiscountActivity extends BaseActivity {
    @BindView(R.id.rv_mine_lesson_discount)
    RecyclerView rvLessonDiscount;
    @BindView(R.id.rv_mine_store_discount)
    RecyclerView rvStoreDiscount;
    @BindView(R.id.tv_lesson_discount)
    TextView tvLessonDiscount;
    @BindView(R.id.tv_store_discount)
    TextView tvStoreDiscount;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private DiscountAdapter mLessonAdapter;
    private StoreAdapter mStoreAdapter;
    /**
     * Lesson rows in display order; the click handlers use the adapter position as an index here,
     * so the order must match the rows shown.
     */
    private List<GetMemberCoupon.DataBean.LessonBean> mLessonDiscountData;
    private List<Store> mStoreDiscountData;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar(toolbar, "会员优惠");
        mLessonDiscountData = new ArrayList<>();
        mLessonAdapter = new DiscountAdapter(mLessonDiscountData);
        // Both scroll directions are disabled, so the lesson list never scrolls by itself.
        rvLessonDiscount.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvLessonDiscount.setAdapter(mLessonAdapter);
        mStoreDiscountData = new ArrayList<>();
        mStoreAdapter = new StoreAdapter(mStoreDiscountData);
        rvStoreDiscount.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }

            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        rvStoreDiscount.addItemDecoration(new SimpleItemDecoration(this, false, false, false, true) {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                // Height is forced to 5dp and the paint to colorWhiteDark on every draw, before
                // the parent class draws with them.
                mHeight = DisplayUtil.dp2px(5);
                mPaint.setColor(getResources().getColor(R.color.colorWhiteDark));
                super.onDraw(c, parent, state);
            }

            @Override
            protected void drawBottom(Canvas c, View child, RecyclerView parent, int i) {
                // Skips the divider under the final store: with 3 stores, positions 0 and 1 get
                // one and position 2 does not.
                if(parent.getChildAdapterPosition(child) != mStoreDiscountData.size()-1) {
                    super.drawBottom(c, child, parent, i);
                }
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Offsets are computed during layout, before onDraw runs, so the height must
                // already be 5dp here for the reserved space to match the drawn divider.
                mHeight = DisplayUtil.dp2px(5);
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
        rvStoreDiscount.setAdapter(mStoreAdapter);
        // Declared final so the child-click listener below can reuse it. Each tap sends the lesson
        // at that position to LessonActivity, marked FROM_HOME.
        final BaseQuickAdapter.OnItemClickListener openLesson = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle extras = new Bundle();
                // The "lesson_detail" key must match what LessonActivity reads.
                extras.putInt(LessonActivity.INTENT_FROM, LessonActivity.FROM_HOME);
                extras.putSerializable("lesson_detail", mLessonDiscountData.get(position));
                startActivity(LessonActivity.class, extras);
            }
        };
        mLessonAdapter.setOnItemClickListener(openLesson);
        // 抢购 opens the lesson as the row does.
        mLessonAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                openLesson.onItemClick(adapter, view, position);
            }
        });
        // Opens the store detail screen with the tapped store, tagged TYPE_DISCOUNT.
        mStoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle extras = new Bundle();
                extras.putSerializable(StoreDetailActivity.INTENT_STORE_INFO, mStoreDiscountData.get(position));
                extras.putInt(StoreDetailActivity.INTENT_STORE_TYPE, StoreDetailActivity.TYPE_DISCOUNT);
                startActivity(StoreDetailActivity.class, extras);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discount;
    }

    @Override
    protected void initData() {
        super.initData();
        // Both the stored user and the saved location are required. If either is missing, no
        // request is made and both lists stay empty.
        Login user = SPAppUtil.getUser(this);
        if (user == null) return;
        LocationInfo locationInfo = SPAppUtil.getLocation(this);
        if (locationInfo == null) return;
        // Sends the user's token plus longitude and latitude as strings; for example, 121.47 and
        // 31.23 become "121.47" and "31.23".
        RetrofitFactory.getInstance()
                .createApi(AccountApi.class)
                .memberCoupon(user.getToken(),
                        String.valueOf(locationInfo.getLongitude()),
                        String.valueOf(locationInfo.getLatitude()))
                .compose(RxScheduler.<GetMemberCoupon.DataBean>rxSchedulerTransform())
                .subscribe(new BaseObserver<GetMemberCoupon.DataBean>() {
                    @Override
                    protected void onStart() {
                        // The loading dialog shown here is dismissed in onFinish.
                        showLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(GetMemberCoupon.DataBean dataBean) throws Exception {
                        // A null reply leaves both lists and headings as they were.
                        if (dataBean == null) return;
                        // Each section is replaced only when its list is present in the reply, so
                        // a null section keeps its previous rows and heading state. Store header
                        // views are removed along with the old rows.
                        if (dataBean.getShopCoupon() != null) {
                            mStoreDiscountData.clear();
                            mStoreDiscountData.addAll(dataBean.getShopCoupon());
                            mStoreAdapter.removeAllHeaderView();
                            mStoreAdapter.notifyDataSetChanged();
                            // The heading hides when the reply's store list is empty; for example,
                            // zero store coupons sets it to GONE.
                            if (mStoreDiscountData.size() > 0) {
                                tvStoreDiscount.setVisibility(View.VISIBLE);
                            } else {
                                tvStoreDiscount.setVisibility(View.GONE);
                            }
                        }
                        if (dataBean.getLesson() != null) {
                            mLessonDiscountData.clear();
                            mLessonDiscountData.addAll(dataBean.getLesson());
                            mLessonAdapter.notifyDataSetChanged();
                            if (mLessonDiscountData.size() > 0) {
                                tvLessonDiscount.setVisibility(View.VISIBLE);
                            } else {
                                tvLessonDiscount.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    protected void onFinish() {
                        dismissLoadingDialog();
                    }
                });
    }
}
