/*
 * Runs the app's main screen: a start drawer of menu items beside a container that swaps between a
 * home fragment and a school interaction fragment. On creation it registers on the RxBus2 bus and
 * starts a location client, asking for coarse location first if needed; a fix is saved as JSON
 * through SPAppUtil and makes the home fragment reload its page. Extras on the launch intent or a
 * later one can carry a school, which is written into the stored login, and a type that picks the
 * interaction page or the account screen. Bus events deliver page data, a refreshed login, or a
 * token event that returns to login, and most drawer items read that cached page data to open web
 * or interest screens.
 */
package cn.britenor.kkmembers.module.home.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.app.AppManager;
import cn.britenor.kkmembers.base.BaseActivity;
import cn.britenor.kkmembers.entity.home.GetMainPage;
import cn.britenor.kkmembers.entity.home.LocationInfo;
import cn.britenor.kkmembers.entity.login.Login;
import cn.britenor.kkmembers.event.HomeEvent;
import cn.britenor.kkmembers.module.account.activity.LoginActivity;
import cn.britenor.kkmembers.module.account.activity.MineAccountActivity;
import cn.britenor.kkmembers.module.home.fragment.HomeFragment;
import cn.britenor.kkmembers.module.register.activity.ChildrenActivity;
import cn.britenor.kkmembers.module.register.activity.UserProtocolActivity;
import cn.britenor.kkmembers.module.school.fragment.SchoolHomeFragment;
import cn.britenor.kkmembers.util.GlideUtil;
import cn.britenor.kkmembers.util.ResourceUtil;
import cn.britenor.kkmembers.util.SPAppUtil;
import cn.britenor.kkmembers.util.StatusBarUtil;
import cn.britenor.kkmembers.widget.ClickTextViewSpan;
import cn.britenor.kkmembers.widget.dialog.ConfirmDialog;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.PermissionUtils;
import com.google.gson.Gson;
import com.othershe.nicedialog.BaseNiceDialog;
import com.ttsea.jrxbus2.RxBus2;
import com.ttsea.jrxbus2.Subscribe;

import java.util.List;

public class HomeActivity extends BaseActivity {


    /**
     * Extra keys for the school's display name and id, read in both initData and onNewIntent; only
     * a non-null id causes the stored login to be rewritten.
     */
    public static String INTENT_SCHOOL_NAME = "intent_school_name";
    public static String INTENT_SCHOOL_ID = "intent_school_id";


    @BindView(R.id.dl_home)
    DrawerLayout dl_home;

    @BindView(R.id.ll_container)
    LinearLayout ll_container;

    @BindView(R.id.rl_home)
    RelativeLayout rl_home;

    @BindView(R.id.ll_home_drawer)
    LinearLayout ll_home_drawer;
    @BindView(R.id.tv_home_title)
    TextView tvHomeTitle;
    @BindView(R.id.iv_home_arrow_down)
    ImageView ivArrowDown;
    @BindView(R.id.iv_top_logo)
    ImageView mTopLogoIv;


    //首页侧边栏
    @BindView(R.id.tv_nick_name)
    TextView tv_nick_name;

    @BindView(R.id.iv_head_icon)
    ImageView iv_head_icon;

    @BindView(R.id.tv_school_name)
    TextView tv_school_name;




    @BindView(R.id.tv_item_magic_coco)
    TextView tv_item_magic_coco;

    @BindView(R.id.tv_item_good_aggregate)
    TextView tv_item_good_aggregate;


    /**
     * Created in onCreate and started there or after the permission grant; the listener stops it
     * after each fix and onDestroy stops it again.
     */
    public LocationClient mLocationClient = null;

    /**
     * Time of the last back press that only showed the exit hint. It starts at 0, so the first
     * press always shows the hint.
     */
    private long mExitTime;

    /**
     * Page last requested: 1 is home and 2 is the school interaction page. onSelectSchool opens
     * the child list only while this is 2.
     */
    private int index_fragment;

    /**
     * Both fragments are created lazily by switchToFragment and added once to fl_container. After
     * that they are only shown or hidden, so each keeps its views and state between switches.
     */
    private HomeFragment mHomeFragment;
    private SchoolHomeFragment mInteractionFragment;

    /**
     * Page that switchToFragment last applied, 0 before the first call; it lets the home colours
     * be restored only when leaving page 2.
     */
    private int currentIndex;


    private String mSchoolName;
    private String mSchoolId;

    private boolean mSchoolChange;


    /**
     * Launch type from the extras: 1 opens the interaction page if logged in, 2 opens the account
     * screen; a missing key reads as 0 and triggers neither.
     */
    private int type;

    /**
     * Latest login, read from storage in initData and replaced by Login bus events; it feeds the
     * drawer's avatar and nickname.
     */
    private Login mLogin;

    /**
     * Page data received over the bus. It is null until the first GetMainPage event, and the
     * drawer items that read it open nothing while it is null.
     */
    private GetMainPage mGetMainPage;


    /**
     * Handles a fix: stores latitude and longitude as a JSON LocationInfo, stops the client, then
     * asks the home fragment to reload its page.
     */
    final BDAbstractLocationListener mLocationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }


            // A failed save is only logged, so the client is still stopped and the home page still
            // refreshed.
            try {
                SPAppUtil.saveLocation(HomeActivity.this, new Gson().toJson(new LocationInfo(location.getLatitude(), location.getLongitude())));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Stopping here means the 5000 ms periodic request set in initLocation yields one fix
            // per start rather than a stream of updates.
            mLocationClient.stop();

            //刷新首页数据
            if (mHomeFragment != null) {
                // The fragment is null only before switchToFragment first shows the home page.
                mHomeFragment.getMainPage();
            }


            Log.d("BDLocation", " getLatitude:" + location.getLatitude() + " " + location.getLongitude());
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering makes the @Subscribe methods below receive HomeEvent, GetMainPage and Login
        // posts until onDestroy unregisters.
        RxBus2.getInstance().register(this);


        // -----------location config ------------
        mLocationClient = new LocationClient(getApplicationContext());
        // The options are set on the client before either start path can run.
        initLocation();
        mLocationClient.registerLocationListener(mLocationListener);    //注册监听函数


        // Without coarse location, request() asks the user for it and the client is started only
        // once granted; denial does nothing here.
        if (!PermissionUtils.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            PermissionUtils.permission(Manifest.permission.ACCESS_COARSE_LOCATION).callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    mLocationClient.start();
                }

                @Override
                public void onDenied() {
                }
            }).request();
        } else {
            mLocationClient.start();
        }

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Startup shows the home page; initData may switch to page 2 when the launch type is 1.
        index_fragment = 1;
        switchToFragment(index_fragment);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent() here and in later calls return these new
        // extras.
        this.setIntent(intent);
        Bundle bundle = getIntent().getExtras();


        if (bundle != null) {
            mSchoolName = bundle.getString(INTENT_SCHOOL_NAME);
            mSchoolId = bundle.getString(INTENT_SCHOOL_ID);
            Login login = SPAppUtil.getUser(HomeActivity.this);
            // Only a school different from the stored one triggers an update: the login is saved
            // with the new school before the view switches to the interaction page. Extras without
            // a school change nothing.
            if (login != null && mSchoolId != null && !login.getCurrentChildSchoolId().equals(mSchoolId)) {
                mSchoolChange = true;
                login.setCurrentChildSchool(mSchoolName);
                login.setCurrentChildSchoolId(mSchoolId);
                SPAppUtil.saveUser(HomeActivity.this, login);

                // If the interaction fragment already exists, switching to page 2 calls
                // refreshData on it, so it reloads for the newly saved school.
                index_fragment = 2;
                switchToFragment(index_fragment);
            }


        }


    }

    @Override
    protected void initData() {
        super.initData();


        // A null result means no stored user, and the drawer header keeps the values from the
        // layout.
        mLogin = SPAppUtil.getUser(mContext);
        //首页登录用户初始化数据
        if (mLogin != null) {
            GlideUtil.loadImage(mContext, mLogin.getHeadimgurl(), iv_head_icon);
            tv_nick_name.setText(mLogin.getName());
        }


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            //type:1-跳转到我的KK互动
            //type==2-跳转到我的账户
            type = bundle.getInt("type");

            mSchoolName = bundle.getString(INTENT_SCHOOL_NAME);
            mSchoolId = bundle.getString(INTENT_SCHOOL_ID);
            Login login = SPAppUtil.getUser(HomeActivity.this);


            // Extras without a school (e.g. only a type) keep the stored school.
            if (mSchoolId != null) {
                login.setCurrentChildSchool(mSchoolName);
                login.setCurrentChildSchoolId(mSchoolId);
                SPAppUtil.saveUser(HomeActivity.this, login);
            }

        }

        // Type 1 is the value the interaction item passes to LoginActivity when the user is logged
        // out. Type 2 is passed by the account and join items.
        if (type == 1) {
            if (SPAppUtil.getIsLogin(mContext)) {
                index_fragment = 2;
                switchToFragment(index_fragment);
            }
        } else if (type == 2) {
            startActivity(MineAccountActivity.class);
        }


        // The agreement dialog appears on each launch until its positive button has stored the
        // agreement through SPAppUtil.agree.
        if (!SPAppUtil.getIsAgree(mContext)) {
            showProtoDialog();
        }


    }

    private void initLocation() {
        // High accuracy, bd09ll coordinates, a 5000 ms scan span, GPS on and location notify on.
        // The listener stops the client after the first fix, so the scan span only matters until
        // then.
        LocationClientOption option = new LocationClientOption();
        /*
         *可选，设置定位模式，默认高精度。Hight_Accuracy:高精度；Battery_Saving:低功耗；Device_Sensors:仅设备（Gps)
         */
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        /*
         *可选，设置返回经纬度坐标类型，默认为gcj02。gcj02:国测局坐标；bd09ll:百度经纬度坐标；
         */
        option.setCoorType("bd09ll");

        /*
         *可选，（int）设置发起定位请求的间隔，int类型，单位ms。如果设置为0，则代表单次定位，即仅定位一次；如果设置不为0则为周期定位
         */
        option.setScanSpan(5000);

        /*
         * 可选，设置是否使用GPS，默认为false（是否需要GPS定位结果，默认不需要。如果需要，开发者需要打开手机GPS定位开关）
         */
        option.setOpenGps(true);

        /*
         *可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认true（是否需要位置变化时的实时更新回调）
         */
        option.setLocationNotify(true);

        option.setIgnoreKillProcess(false);

        option.SetIgnoreCacheException(false);

        /*
         *可选，wifi缓存超时时间，单位ms
         */
        option.setWifiCacheTimeOut(5 * 60 * 1000);

        option.setEnableSimulateGps(false);

        // The Wi-Fi cache timeout above is 5 × 60 × 1000 = 300000 ms, or five minutes. None of
        // these values affect the client until this call applies the option.
        mLocationClient.setLocOption(option);
    }

    /**
     * 切换Fragment
     */
    private void switchToFragment(int index) {
        // Index 1 shows home and 2 shows the interaction page: the other fragment is hidden, the
        // target is created and added on first use, and the header, drawer header and status bar
        // colours change. Any other index commits nothing and only updates currentIndex.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        switch (index) {
            case 1:
                //从互动区切回首页时恢复首页配色
                if (currentIndex == 2) {
                    StatusBarUtil.setBarColor(this, ResourceUtil.getColor(R.color.colorApp));
                    ll_home_drawer.setBackgroundColor(getResources().getColor(R.color.colorApp));

                    rl_home.setBackgroundColor(getResources().getColor(R.color.colorApp));
                }

                if (mHomeFragment == null) {
                    mHomeFragment = new HomeFragment();
                    transaction.add(R.id.fl_container, mHomeFragment);
                }

                if (mInteractionFragment != null) {
                    transaction.hide(mInteractionFragment);
                }
                transaction.show(mHomeFragment);
                // commitAllowingStateLoss lets the switch run from onNewIntent or a bus event even
                // after the activity's state has been saved; such a change is then not kept in
                // that saved state.
                transaction.commitAllowingStateLoss();

                ivArrowDown.setVisibility(View.GONE);
                tvHomeTitle.setVisibility(View.GONE);
                mTopLogoIv.setVisibility(View.VISIBLE);
                break;
            case 2:
                ll_home_drawer.setBackgroundColor(getResources().getColor(R.color.colorBgGreen));
                rl_home.setBackgroundColor(getResources().getColor(R.color.colorBgGreen));
                StatusBarUtil.setBarColor(this, ResourceUtil.getColor(R.color.colorBgGreen));
                if (mInteractionFragment == null) {
                    mInteractionFragment = new SchoolHomeFragment();
                    transaction.add(R.id.fl_container, mInteractionFragment);
                } else {
                    // An existing interaction fragment is refreshed on every switch to page 2,
                    // including repeated taps while it is already showing.
                    mInteractionFragment.refreshData();
                }
                if (mHomeFragment != null) {
                    transaction.hide(mHomeFragment);
                }
                transaction.show(mInteractionFragment);
                transaction.commitAllowingStateLoss();

                ivArrowDown.setVisibility(View.VISIBLE);
                tvHomeTitle.setVisibility(View.VISIBLE);
                // The title is mSchoolName, which is null unless the launch intent or a new intent
                // carried a school name.
                tvHomeTitle.setText(mSchoolName);
                mTopLogoIv.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // Recorded even for indexes the switch ignores, so a later call to 1 compares against that
        // value.
        currentIndex = index;


    }


    @OnClick({R.id.iv_menu, R.id.ll_user_info, R.id.rl_item_home,
            R.id.rl_item_education, R.id.rl_item_interaction, R.id.rl_item_kk_start, R.id.rl_item_mine_account,
            R.id.rl_item_partner, R.id.rl_item_activities, R.id.rl_item_account,
            R.id.rl_item_discount, R.id.rl_item_parent_encyclopedia, R.id.rl_item_join,
            R.id.rl_item_interest_one, R.id.rl_item_interest_two, R.id.rl_item_interest_three,
            R.id.tv_item_logout, R.id.rl_item_good_aggregate, R.id.rl_item_mall,
            R.id.rl_item_magic_coco, R.id.rl_item_msg,
            R.id.rl_item_proto1, R.id.rl_item_proto2})
    public void onClick(View view) {


        // Routes every drawer and header click. Items that need a login send logged-out users to
        // LoginActivity with a type extra matching the ones initData reads. Only the items that
        // call closeMenu shut the drawer afterward.
        switch (view.getId()) {
            case R.id.ll_user_info:
                if (SPAppUtil.getIsLogin(mContext)) {
                    startActivity(MineAccountActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.iv_menu:
                if (dl_home.isDrawerOpen(GravityCompat.START)) {
                    dl_home.closeDrawer(GravityCompat.START);
                } else {
                    dl_home.openDrawer(GravityCompat.START);
                }

                break;

            case R.id.rl_item_home:
                //home
                index_fragment = 1;
                switchToFragment(index_fragment);
                closeMenu();
                break;
            // The posted HomeEvent.Interaction reaches this activity's own subscriber, which
            // switches to page 2 without the login check the interaction item makes; the drawer
            // stays open.
            case R.id.rl_item_education:
                //精品课程
                //分发事件，切换到互动区的Fragment
                RxBus2.getInstance().post(new HomeEvent.Interaction());
                break;
            case R.id.rl_item_interaction:
                //KK互动区
                if (SPAppUtil.getIsLogin(mContext)) {
                    index_fragment = 2;
                    switchToFragment(index_fragment);

                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    startActivity(LoginActivity.class, bundle);
                }
                closeMenu();
                break;
            case R.id.rl_item_kk_start:
                //KK之星
                startActivity(KKStartActivity.class);
                break;
            case R.id.rl_item_mine_account:
                //我的账户
                if (SPAppUtil.getIsLogin(mContext)) {
                    startActivity(MineAccountActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    startActivity(LoginActivity.class, bundle);
                }
                break;
            case R.id.rl_item_partner:
                //合作伙伴列表
                startActivity(PartnerListActivity.class);
                break;
            case R.id.rl_item_activities:
                //KK快报
                startActivity(ActivitiesActivity.class);
                closeMenu();
                break;
            case R.id.rl_item_account:
                //我的账户
                if (SPAppUtil.getIsLogin(mContext)) {
                    startActivity(MineAccountActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    startActivity(LoginActivity.class, bundle);
                }
                closeMenu();
                break;
            case R.id.rl_item_discount:
                //优惠频道
                startActivity(DiscountActivity.class);

                break;
            case R.id.rl_item_interest_one:
                //兴趣班列表
                if (mGetMainPage != null && mGetMainPage.getInterest() != null && mGetMainPage.getInterest().size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "KK魔法学堂");
                    bundle.putInt("type", mGetMainPage.getInterest().get(0).getType());
                    startActivity(InterestDetailActivity.class, bundle);
                }
                closeMenu();
                break;
            case R.id.rl_item_interest_two:
                //兴趣班列表
                if (mGetMainPage != null && mGetMainPage.getInterest() != null && mGetMainPage.getInterest().size() > 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "KK魔法乐园");
                    bundle.putInt("type", mGetMainPage.getInterest().get(1).getType());
                    startActivity(InterestDetailActivity.class, bundle);
                }
                closeMenu();
                break;
            case R.id.rl_item_interest_three:
                //兴趣班列表
                if (mGetMainPage != null && mGetMainPage.getInterest() != null && mGetMainPage.getInterest().size() > 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "KK魔法画+");
                    bundle.putInt("type", mGetMainPage.getInterest().get(2).getType());
                    startActivity(InterestDetailActivity.class, bundle);
                }
                closeMenu();
                break;
            case R.id.rl_item_join:
                //加盟魔法
                if (SPAppUtil.getIsLogin(mContext)) {
                    startActivity(JoinActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    // Join passes type 2, the same value as the account items, so after login
                    // initData would open the account screen.
                    bundle.putInt("type", 2);
                    startActivity(LoginActivity.class, bundle);
                }
                break;
            case R.id.rl_item_parent_encyclopedia:
                //育儿百科
                startActivity(ParentEncyclopediaActivity.class);
                closeMenu();
                break;
            case R.id.tv_item_logout:
                //退出登录
                ConfirmDialog.show(getSupportFragmentManager(), "提示", "确定退出登录", new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onNegative(BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositive(BaseNiceDialog dialog) {
                        dialog.dismiss();
                        // The login screen starts first, then the login flag is cleared and the
                        // user is overwritten with an empty Login rather than removed, before the
                        // other activities are finished.
                        startActivity(LoginActivity.class);
                        SPAppUtil.saveIsLogin(mContext, false);
                        SPAppUtil.saveUser(mContext, new Login());
                        AppManager.getInstance().finishAllActivityExcept(LoginActivity.class);
                    }
                });
                break;
            case R.id.rl_item_good_aggregate:
                //授权商城

                if (mGetMainPage != null && mGetMainPage.getGoods() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mGetMainPage.getGoods().getTitle());
                    bundle.putString("url", mGetMainPage.getGoods().getLink());
                    startActivity(BaseWebActivity.class, bundle);
                }

                closeMenu();
                break;
            case R.id.rl_item_mall:
                //KK魔法商城
                if (mGetMainPage == null || mGetMainPage.getGoods() == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("title", mGetMainPage.getGoods().getTitle());
                bundle.putString("url", mGetMainPage.getGoods().getLink());
                startActivity(BaseWebActivity.class, bundle);
                break;
            case R.id.rl_item_magic_coco:
                //魔法动画
                if (mGetMainPage != null && mGetMainPage.getComic() != null) {
                    Bundle comicBundle = new Bundle();
                    comicBundle.putString("title", mGetMainPage.getComic().getTitle());
                    comicBundle.putString("url", mGetMainPage.getComic().getLink());
                    startActivity(BaseWebActivity.class, comicBundle);
                }
                closeMenu();
                break;
            case R.id.rl_item_msg:
                startActivity(SystemNewsActivity.class);
                break;
            case R.id.rl_item_proto1:
                // A null title puts no title extra in the bundle; the privacy item passes its own
                // title. These are the same calls the agreement dialog's links make.
                openWeb(null);
                break;
            case R.id.rl_item_proto2:
                openWeb("隐私政策");

                break;
            default:

                break;
        }


    }

    /**
     * Closes the start drawer only when it is open, so item handlers can call it unconditionally.
     */
    private void closeMenu() {
        if (dl_home.isDrawerOpen(GravityCompat.START)) {
            dl_home.closeDrawer(GravityCompat.START);
        }
    }

    @Subscribe
    public void onCodeEvent(HomeEvent.Token event) {
        startActivity(LoginActivity.class);
        AppManager.getInstance().finishAllActivityExcept(LoginActivity.class);
    }

    @Subscribe
    public void onRxBusEvent(HomeEvent.Interaction event) {
        index_fragment = 2;
        switchToFragment(index_fragment);
    }

    @Subscribe
    public void onRxBusEvent(GetMainPage getMainPage) {
        mGetMainPage = getMainPage;

        initInterestView(getMainPage.getInterest());
        initComicView(getMainPage.getComic());
        initAuthorizedProductView(getMainPage.getGoods());
    }

    @Subscribe
    public void onRxBusEvent(Login login) {
        mLogin = login;
        GlideUtil.loadImage(mContext, mLogin.getHeadimgurl(), iv_head_icon);
        tv_nick_name.setText(mLogin.getName());
    }

    private void initInterestView(List<GetMainPage.InterestBean> data) {
    }

    private void initComicView(GetMainPage.ComicBean data) {
        // A page without a comic or goods section keeps the item's text as it was.
        if (data == null) {
            return;
        }
        tv_item_magic_coco.setText(data.getTitle());

    }

    private void initAuthorizedProductView(GetMainPage.GoodsBean data) {
        if (data == null) {
            return;
        }
        tv_item_good_aggregate.setText(data.getTitle());

    }

    @Override
    public void back(){
        super.back();

        if (dl_home.isDrawerOpen(GravityCompat.START)) {
            dl_home.closeDrawer(GravityCompat.START);
        } else {
            if (System.currentTimeMillis() - mExitTime > 2000) {
                showToast("再按一次退出应用");
                mExitTime = System.currentTimeMillis();
            } else {
                AppManager.getInstance().finishActivity();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the system back key through back() instead of the default finish.
        back();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before teardown stops bus events from reaching this activity after it is
        // destroyed; the location client is stopped again in case no fix had arrived.
        RxBus2.getInstance().unRegister(this);
        mLocationClient.stop();
        super.onDestroy();
    }

    //切换学校
    @OnClick(R.id.ll_home_drawer)
    public void onSelectSchool() {
        // On the home page a click on the header does nothing.
        if (index_fragment == 2) {
            startActivity(ChildrenActivity.class);
        }
    }


    /**
     * Opens UserProtocolActivity with an optional title extra; null adds no title.
     */
    private void openWeb(String title) {
        Bundle bundle = new Bundle();
        if (title != null) {
            bundle.putString("title", title);
        }
        startActivity(UserProtocolActivity.class, bundle);

    }

    private void showProtoDialog() {
        // Each bracketed title appended below is 6 characters long, so length() - 6 right after an
        // append marks exactly that title. The opening text is 26 characters, so the first link
        // spans 26 to 32; after the one-character joiner, the second spans 33 to 39.
        SpannableStringBuilder message = new SpannableStringBuilder("欢迎来到KK魔法世界！您需要阅读并同意KK魔法世界的");
        message.append("《用户协议》");
        message.setSpan(new ClickTextViewSpan(getResources().getColor(R.color.blue_), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeb(null);
            }
        }), message.length() - 6, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        message.append("和");
        message.append("《隐私政策》");
        message.setSpan(new ClickTextViewSpan(getResources().getColor(R.color.blue_), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeb("隐私政策");
            }
        }), message.length() - 6, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.append("，方可使用提供的服务，是否同意？\n");

        // Declining does not close the app. It shows a reminder whose positive button reopens this
        // dialog, so the loop ends only when the user agrees.
        ConfirmDialog.showAgreeDialog(getSupportFragmentManager(), "温馨提示", message, "不同意", "同意", false, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onNegative(BaseNiceDialog dialog) {
                dialog.dismiss();
                showProtoDialogAgain();
            }

            @Override
            public void onPositive(BaseNiceDialog dialog) {
                // The agreement is stored before dismissing, so initData skips this dialog on
                // later launches.
                SPAppUtil.agree(mContext);
                dialog.dismiss();
            }
        }, false);

    }

    private void showProtoDialogAgain() {

        // The negative label is null and its handler empty; only the positive action dismisses the
        // reminder and rebuilds the agreement dialog.
        ConfirmDialog.showAgreeDialog(getSupportFragmentManager(), "温馨提示",
                "请同意并接受KK魔法的用户协议和隐私政策后，再开始使用我们的服务\n", null,
                "查看用户协议及隐私政策", false, new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onNegative(BaseNiceDialog dialog) {

                    }

                    @Override
                    public void onPositive(BaseNiceDialog dialog) {
                        dialog.dismiss();
                        showProtoDialog();
                    }
                }, false);

    }

}
