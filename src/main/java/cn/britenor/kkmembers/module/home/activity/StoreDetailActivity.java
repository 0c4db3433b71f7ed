/*
 * Shows the detail page shared by four kinds of store. The caller passes a serialized Store and a
 * type number in the intent extras. initData uses that type to pick one of four HomeApi detail
 * requests, authenticated with the token of the saved login. When a non-null detail arrives, the
 * UI callback stores it in mDetail, fills in the name, address, discount line, HTML introduction
 * and score, and then builds the image carousel. mDetail is the shared state that gates the call
 * button, so onCall does nothing until a detail has loaded.
 */
package cn.britenor.kkmembers.module.home.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.adapter.UltraPagerAdapter;
import cn.britenor.kkmembers.api.HomeApi;
import cn.britenor.kkmembers.base.BaseActivity;
import cn.britenor.kkmembers.entity.base.BaseObserver;
import cn.britenor.kkmembers.entity.home.GetStoreDetail;
import cn.britenor.kkmembers.entity.home.Store;
import cn.britenor.kkmembers.entity.login.Login;
import cn.britenor.kkmembers.http.RetrofitFactory;
import cn.britenor.kkmembers.rx.RxScheduler;
import cn.britenor.kkmembers.util.SPAppUtil;
import cn.britenor.kkmembers.util.WebviewUtil;

import com.azhong.ratingbar.RatingBar;
import com.blankj.utilcode.util.PermissionUtils;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 各类门店共用的详情界面
 */
public class StoreDetailActivity extends BaseActivity {

    /**
     * The info extra must hold a Store, and the type extra must hold one of the TYPE_ constants
     * below.
     */
    public static final String INTENT_STORE_INFO="intent_store_info";
    public static final String INTENT_STORE_TYPE="intent_store_type";
    /**
     * These values choose the detail endpoint in initData; any value other than 1, 2 or 3 goes to
     * the partner endpoint.
     */
    public static final int TYPE_HAVE_FUN=1;//开心
    public static final int TYPE_INTERACTIVE=2;//互动 精彩互动
    public static final int TYPE_DISCOUNT=3;//优惠
    public static final int TYPE_PARTNER=4;//伙伴

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ultra_viewpager)
    UltraViewPager mBanner;//轮播图
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.rb_store_start)
    RatingBar rbStoreStart;//门店评分
    @BindView(R.id.tv_store_address_title)
    TextView tvStoreAddressTitle;//门店地址title
    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;//门店地址
    @BindView(R.id.tv_discount)
    TextView tvDiscount;//折扣

    @BindView(R.id.wv_store_des)
    WebView wvStoreDes;//门店详情
    @BindView(R.id.tv_store_open_date)
    TextView tvStoreOpenDate;//营业日期
    @BindView(R.id.tv_store_open_time)
    TextView tvStoreOpenTime;//营业时间
    /**
     * Null until the detail request succeeds; onCall and initBannerData both read it.
     */
    private GetStoreDetail.DataBean mDetail;

    /**
     * Holds the full image URLs for the carousel, rebuilt by initBannerData.
     */
    private List<String> mBannerData = new ArrayList<>();
    private Store mStoreInfo;
    private int mStoreType;//门店类型

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar(toolbar,"详情");

        //阻止点击
        rbStoreStart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle=getIntent().getExtras();
        mStoreInfo=(Store) bundle.getSerializable(INTENT_STORE_INFO);
        // getInt yields 0 when the type extra is absent, and 0 falls through to the partner
        // endpoint.
        mStoreType=bundle.getInt(INTENT_STORE_TYPE);
        // The login token authenticates the request below. The nested conditionals pick the
        // endpoint: 1 gives haveFunStoreDetail, 2 gives interactiveStoreDetail, 3 gives
        // discountStoreDetail, and anything else gives partnerStoreDetail. The store id becomes a
        // string by concatenation, so id 12 is sent as "12".
        Login loginInfo=SPAppUtil.getUser(StoreDetailActivity.this);

        (mStoreType==TYPE_HAVE_FUN //开心
                ? RetrofitFactory.getInstance().createApi(HomeApi.class).haveFunStoreDetail(loginInfo.getToken(),""+mStoreInfo.getId())
                : mStoreType==TYPE_INTERACTIVE //互动
                ? RetrofitFactory.getInstance().createApi(HomeApi.class).interactiveStoreDetail(loginInfo.getToken(),""+mStoreInfo.getId())
                : mStoreType==TYPE_DISCOUNT //优惠
                ? RetrofitFactory.getInstance().createApi(HomeApi.class).discountStoreDetail(loginInfo.getToken(),""+mStoreInfo.getId())
                : RetrofitFactory.getInstance().createApi(HomeApi.class).partnerStoreDetail(loginInfo.getToken(),""+mStoreInfo.getId())) //伙伴
                .compose(RxScheduler.rxSchedulerTransform())
                .subscribe(new BaseObserver<GetStoreDetail.DataBean>() {
                    @Override
                    protected void onSuccess(final GetStoreDetail.DataBean data) throws Exception {
                        // A null payload is ignored, which leaves the page unfilled and mDetail
                        // null.
                        if (data!=null){
                            // View updates are posted to the main thread so they run there,
                            // whatever thread delivers the callback.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Set first because initBannerData and onCall read mDetail,
                                    // not the local data.
                                    mDetail = data;
                                    tvStoreName.setText(data.getName());
                                    // The address block's title also shows the store name.
                                    tvStoreAddressTitle.setText(data.getName());
                                    tvStoreAddress.setText(data.getAddress());
                                    // The coupon value sits inside a colored font tag between
                                    // fixed text. With coupon 8.5, the view shows the member-card
                                    // line, a line break, then the offer with 8.5 highlighted.
                                    tvDiscount.setText(Html.fromHtml("凭会员卡到店<br/>"+"可享受<font color=#E74291>"+data.getCoupon()+"</font>折优惠"));
                                    // An empty or null introduction leaves the web view unloaded.
                                    if (!TextUtils.isEmpty(data.getIntroduce())){
                                        String html = WebviewUtil.getHtmlData(data.getIntroduce());
                                        // Adds an inline style to every image tag so images shrink
                                        // to the web view width; "<img src=a>" becomes "<img
                                        // style='max-width:100%;height:auto;' src=a>".
                                        html =  html.replaceAll("<img", "<img style='max-width:100%;height:auto;'");
                                        // Loaded as utf-8 HTML with no base URL.
                                        wvStoreDes.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                                    }
                                    rbStoreStart.setStar(data.getScore());
                                    // Runs after mDetail is set, because it builds the carousel
                                    // from mDetail.
                                    initBannerData();
                                }
                            });
                        }
                    }

                    @Override
                    protected void onFinish() {

                    }

                    @Override
                    protected void onStart() {

                    }
                });

    }

    /**
     * Bound to the call icon and ignored until the detail has loaded; the number comes from the
     * detail's getPhoto value.
     */
    @OnClick(R.id.iv_call)
    public void onCall(){
        if (mDetail!=null){
            String phoneNum = mDetail.getPhoto();
            callPhone(phoneNum);
        }
    }

    /**
     * An empty number shows a short toast. If CALL_PHONE is already granted, the dialer opens at
     * once. Otherwise the permission is requested, and the dialer opens only after it is granted.
     */
    public void callPhone(final String phoneNum){
        if (TextUtils.isEmpty(phoneNum)){
            Toast.makeText(this,"暂无号码",Toast.LENGTH_SHORT).show();
        }else {
            if (PermissionUtils.isGranted(Manifest.permission.CALL_PHONE)){
                Intent callIntent=new Intent(Intent.ACTION_DIAL);
                // Builds the dial URI from the number, so 5551234 becomes tel:5551234.
                callIntent.setData(Uri.parse("tel:"+phoneNum));
                startActivity(callIntent);
            }else {
                PermissionUtils.permission(Manifest.permission.CALL_PHONE)
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                Intent callIntent=new Intent(Intent.ACTION_DIAL);
                                callIntent.setData(Uri.parse("tel:"+phoneNum));
                                startActivity(callIntent);
                            }

                            @Override
                            public void onDenied() {

                            }
                        }).request();
            }
        }
    }

    /**
     * 初始化banner数据
     */
    private void initBannerData() {
        // Does nothing when there is no detail or the banner string is null or empty, which leaves
        // any previous carousel in place.
        if (mDetail!=null&&!TextUtils.isEmpty(mDetail.getBanner())){
            // Cleared first so a repeat call replaces the list instead of appending duplicates.
            mBannerData.clear();
            // The banner holds comma-separated paths, and each one gets the static URL as a
            // prefix; with prefix P and banner "a.jpg,b.jpg" the list becomes "Pa.jpg" and
            // "Pb.jpg".
            String[] allBannerData=mDetail.getBanner().split(",");
            for (int i = 0; i <allBannerData.length ; i++) {
                mBannerData.add(mDetail.getStatic_url()+allBannerData[i]);
            }
            mBanner.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
            UltraPagerAdapter adapter = new UltraPagerAdapter(StoreDetailActivity.this,mBannerData);
            // The pager advances every 3000 ms and wraps from the last page to the first; the 0.8f
            // ratio sizes each page against the pager width.
            mBanner.setAutoScroll(3000);
            mBanner.setInfiniteLoop(true);
            mBanner.setMultiScreen(0.8f);
            // The adapter is attached only after all pager settings are applied.
            mBanner.setAdapter(adapter);
        }
    }
}
