/*
 * Shows the home screen: it asks the presenter for a main-page payload for the saved location,
 * then fills a banner, two non-scrolling partner lists, three interest cards, a comic card, a
 * product card and three cover images from it. The first load and pull-to-refresh both run
 * initData, then getMainPage, then the presenter. The presenter answers through showSuccess or
 * showFaild, and both stop the refresh spinner. The latest payload is kept in mGetMainPage, and
 * most tap handlers build their bundles from it, so those taps do nothing until a load has
 * succeeded. View binding is made in onCreateView and released in onDestroyView.
 */
package cn.britenor.kkmembers.module.home.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.britenor.kkmembers.PartnerAdapter;
import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.adapter.PartnerInstitutionsAdapter;
import cn.britenor.kkmembers.base.BaseMvpFragment;
import cn.britenor.kkmembers.entity.home.GetLessonDetail;
import cn.britenor.kkmembers.entity.home.GetLessonInfo;
import cn.britenor.kkmembers.entity.home.GetMainPage;
import cn.britenor.kkmembers.entity.home.GetMineLesson;
import cn.britenor.kkmembers.entity.home.LocationInfo;
import cn.britenor.kkmembers.entity.school.GetCreateOrder;
import cn.britenor.kkmembers.event.HomeEvent;
import cn.britenor.kkmembers.help.BannerImageLoader;
import cn.britenor.kkmembers.module.account.activity.LoginActivity;
import cn.britenor.kkmembers.module.account.activity.MineAccountActivity;
import cn.britenor.kkmembers.module.home.activity.ActivitiesActivity;
import cn.britenor.kkmembers.module.home.activity.BaseWebActivity;
import cn.britenor.kkmembers.module.home.activity.DiscountActivity;
import cn.britenor.kkmembers.module.home.activity.HaveFunActivity;
import cn.britenor.kkmembers.module.home.activity.InteractiveActivity;
import cn.britenor.kkmembers.module.home.activity.InterestDetailActivity;
import cn.britenor.kkmembers.module.home.activity.JoinActivity;
import cn.britenor.kkmembers.module.home.activity.KKStartActivity;
import cn.britenor.kkmembers.module.home.activity.LessonExperienceActivity;
import cn.britenor.kkmembers.module.home.activity.ParentEncyclopediaActivity;
import cn.britenor.kkmembers.module.home.activity.PartnerDetailActivity;
import cn.britenor.kkmembers.module.home.activity.PartnerInstitutionsDetailActivity;
import cn.britenor.kkmembers.module.home.activity.PartnerListActivity;
import cn.britenor.kkmembers.module.home.activity.SystemNewsActivity;
import cn.britenor.kkmembers.module.home.contract.HomeContract;
import cn.britenor.kkmembers.module.home.contract.LessonContract;
import cn.britenor.kkmembers.module.home.model.HomeModel;
import cn.britenor.kkmembers.module.home.presenter.HomePresenter;
import cn.britenor.kkmembers.util.GlideUtil;
import cn.britenor.kkmembers.util.ResourceUtil;
import cn.britenor.kkmembers.util.SPAppUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ttsea.jrxbus2.RxBus2;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is the view for both the home contract and the lesson contract, but only the home
 * callbacks (showSuccess and showFaild) do any work; every lesson callback below is left empty.
 */
public class HomeFragment extends BaseMvpFragment<HomePresenter, HomeModel> implements HomeContract.IHomeView, LessonContract.ILessonView {
    @BindView(R.id.srl_home)
    SwipeRefreshLayout srl_home;
    @BindView(R.id.banner_home)
    Banner banner_home;
    @BindView(R.id.rv_partner)
    RecyclerView rvPartner;
    @BindView(R.id.rv_partner_institutions)
    RecyclerView rvPartnerInstitutions;
    @BindView(R.id.iv_lesson_experience)
    ImageView ivLessonExperience;
    @BindView(R.id.iv_interactive)
    ImageView ivInteractive;
    @BindView(R.id.iv_have_fun)
    ImageView ivHaveFun;

    @BindView(R.id.iv_interest_one)
    ImageView iv_interest_one;
    @BindView(R.id.iv_interest_two)
    ImageView iv_interest_two;
    @BindView(R.id.iv_interest_three)
    ImageView iv_interest_three;

    @BindView(R.id.iv_comic)
    ImageView iv_comic;
    @BindView(R.id.tv_comic)
    TextView tv_comic;

    @BindView(R.id.iv_authorized_product)
    ImageView iv_authorized_product;
    @BindView(R.id.tv_authorized_product)
    TextView tv_authorized_product;

    @BindView(R.id.tv_interest_one)
    TextView tv_interest_one;
    @BindView(R.id.tv_interest_two)
    TextView tv_interest_two;
    @BindView(R.id.tv_interest_three)
    TextView tv_interest_three;
    /**
     * Set in onCreateView when the views are bound, and used in onDestroyView to release them; it
     * is null between those two points.
     */
    Unbinder unbinder;

    /**
     * Banner cover URLs, rebuilt from the payload on every successful load.
     */
    private List<String> bannerImageList = new ArrayList<>();
    /**
     * Holds one empty title for each banner image so the title count always matches the image
     * count given to the banner.
     */
    private List<String> bannerTitleList = new ArrayList<>();
    /**
     * These lists are handed to the adapters when the adapters are created, so each load clears
     * and refills them in place instead of replacing them, then calls notifyDataSetChanged.
     */
    private List<GetMainPage.ShopBean> mPartnerData = new ArrayList<>();
    private PartnerAdapter mPartnerAdapter;
    private PartnerInstitutionsAdapter mPartnerInstitutionsAdapter;
    private List<GetMainPage.SchoolBean> mPartnerInstitutionsData = new ArrayList<>();
    /**
     * The last successful payload, null before the first one; the banner and card tap handlers
     * read it to decide where to go.
     */
    private GetMainPage mGetMainPage;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        srl_home.setColorSchemeColors(ResourceUtil.getColor(R.color.colorApp));

        // Each adapter gets its backing list here, and the later refills in showSuccess act on
        // that same list.
        mPartnerAdapter = new PartnerAdapter(mPartnerData);
        mPartnerInstitutionsAdapter = new PartnerInstitutionsAdapter(mPartnerInstitutionsData);

        // This layout manager refuses to scroll in either direction, so the list never scrolls by
        // itself and its rows move only with the page around it; the second list below does the
        // same.
        rvPartner.setLayoutManager(new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Adds a header row with the given title above the partner rows before the adapter is
        // attached to the list.
        mPartnerAdapter.addHeaderView(initPartnerHeader("合作商户"));
        rvPartner.setAdapter(mPartnerAdapter);

        mPartnerInstitutionsAdapter = new PartnerInstitutionsAdapter(mPartnerInstitutionsData);
        rvPartnerInstitutions.setLayoutManager(new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mPartnerInstitutionsAdapter.addHeaderView(initPartnerHeader("合作院校"));
        rvPartnerInstitutions.setAdapter(mPartnerInstitutionsAdapter);

        // Wires pull-to-refresh and banner taps. The two adapter item listeners follow below.
        initListaner();

        mPartnerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The tapped entry goes to the detail screen as a serializable extra, and both
                // partner lists use the same key "intent_partner_info".
                bundle.putSerializable("intent_partner_info", mPartnerData.get(position));
                startActivity(PartnerDetailActivity.class, bundle);
            }
        });

        mPartnerInstitutionsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("intent_partner_info", mPartnerInstitutionsData.get(position));
                startActivity(PartnerInstitutionsDetailActivity.class, bundle);
            }
        });
    }

    private void initListaner() {

        srl_home.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Shows the spinner at once, then reloads. getMainPage turns the spinner off again
                // if there is no saved location.
                srl_home.setRefreshing(true);
                initData();
            }
        });

        banner_home.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Before any payload has arrived, or when the banner list is empty, a tap does
                // nothing. The position indexes the same banner list that supplied the images, so
                // the tapped image matches its link.
                if (mGetMainPage != null && mGetMainPage.getBanner().size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", mGetMainPage.getBanner().get(position).getLink());
                    startActivity(BaseWebActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Used for loading when the fragment starts, and also called by the refresh listener, so both
     * paths fetch the same way.
     */
    @Override
    protected void initData() {
        super.initData();
        // The presenter answers this request through showSuccess or showFaild.
        getMainPage();
    }

    @NonNull
    @Override
    protected HomePresenter initPresenter() {
        return HomePresenter.newInstance();
    }

    /**
     * Without a saved location no request is made and the spinner, which a pull may have started,
     * is stopped.
     */
    public void getMainPage() {
        LocationInfo location = SPAppUtil.getLocation(getContext());
        if (location == null) {
            srl_home.setRefreshing(false);
            return;
        }
        srl_home.setRefreshing(true);
        // Longitude is passed first, then latitude, and both are narrowed from double to float.
        // For example, 116.397128 becomes about 116.39713, because a float holds only about seven
        // significant digits.
        mPresenter.getMainPage((float) location.getLongitude(), (float) location.getLatitude());
    }

    private View initPartnerHeader(String title) {
        // The header is inflated with no parent, so layout parameters on the layout's root element
        // are not applied. Each call makes a new view, so each list gets its own header.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.iten_partner_header, null);
        // The layout must contain a TextView with id tv_partner_title, or the setText call below
        // throws.
        TextView tv_partner_title = view.findViewById(R.id.tv_partner_title);
        tv_partner_title.setText(title);
        return view;
    }

    @OnClick({R.id.iv_lesson_experience, R.id.rl_interaction, R.id.rl_education, R.id.rl_kk_start, R.id.rl_parent_encyclopedia,
            R.id.rl_interest_one, R.id.rl_interest_two, R.id.rl_interest_three, R.id.rl_comic, R.id.rl_authorized_product,
            R.id.rl_partner, R.id.ll_mall, R.id.rl_coupon, R.id.rl_activities, R.id.rl_news, R.id.rl_account,
            R.id.iv_have_fun, R.id.rl_Join, R.id.iv_interactive})
    public void onClick(View view) {
        // Each case decides where one bound view leads. Cases that need payload data check
        // mGetMainPage first and do nothing while it is null.
        switch (view.getId()) {
            // Both rl_education and rl_interaction post the same Interaction event on the RxBus2
            // bus. They do not open a screen here; whatever subscribes to that event reacts.
            case R.id.rl_education:
                RxBus2.getInstance().post(new HomeEvent.Interaction());
                break;
            case R.id.rl_interaction:
                RxBus2.getInstance().post(new HomeEvent.Interaction());
                break;
            case R.id.rl_kk_start:
                startActivity(KKStartActivity.class);
                break;
            case R.id.rl_parent_encyclopedia:
                startActivity(ParentEncyclopediaActivity.class);
                break;
            // Each interest card needs the interest list to be long enough for its own index: card
            // one needs at least 1 entry, card two at least 2, card three at least 3. With two
            // entries, for example, tapping the third card does nothing. The title is a fixed
            // string and the type comes from the entry.
            case R.id.rl_interest_one:
                if (mGetMainPage != null && mGetMainPage.getInterest() != null && mGetMainPage.getInterest().size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "KK魔法学堂");
                    bundle.putInt("type", mGetMainPage.getInterest().get(0).getType());
                    startActivity(InterestDetailActivity.class, bundle);
                }
                break;
            case R.id.rl_interest_two:
                if (mGetMainPage != null && mGetMainPage.getInterest() != null && mGetMainPage.getInterest().size() > 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "KK魔法乐园");
                    bundle.putInt("type", mGetMainPage.getInterest().get(1).getType());
                    startActivity(InterestDetailActivity.class, bundle);
                }

                break;
            case R.id.rl_interest_three:
                if (mGetMainPage != null && mGetMainPage.getInterest() != null && mGetMainPage.getInterest().size() > 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "KK魔法画+");
                    bundle.putInt("type", mGetMainPage.getInterest().get(2).getType());
                    startActivity(InterestDetailActivity.class, bundle);
                }
                break;
            case R.id.rl_comic:
                if (mGetMainPage != null && mGetMainPage.getComic() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mGetMainPage.getComic().getTitle());
                    bundle.putString("url", mGetMainPage.getComic().getLink());
                    startActivity(BaseWebActivity.class, bundle);
                }
                break;
            // This card and ll_mall below open the same goods title and link in the web screen.
            case R.id.rl_authorized_product:
                if (mGetMainPage != null && mGetMainPage.getGoods() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mGetMainPage.getGoods().getTitle());
                    bundle.putString("url", mGetMainPage.getGoods().getLink());
                    startActivity(BaseWebActivity.class, bundle);
                }
                break;
            case R.id.rl_partner:
                startActivity(PartnerListActivity.class);
                break;
            case R.id.iv_lesson_experience:
                startActivity(LessonExperienceActivity.class);
                break;
            case R.id.ll_mall:
                if (mGetMainPage != null && mGetMainPage.getGoods() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mGetMainPage.getGoods().getTitle());
                    bundle.putString("url", mGetMainPage.getGoods().getLink());
                    startActivity(BaseWebActivity.class, bundle);
                }
                break;
            case R.id.rl_account:
                // A user who is not logged in goes to the login screen with type 2. A logged-in
                // user goes straight to the account screen.
                if (!SPAppUtil.getIsLogin(mContext)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    startActivity(LoginActivity.class, bundle);
                } else {
                    startActivity(MineAccountActivity.class);
                }
                break;
            case R.id.rl_coupon:
                startActivity(DiscountActivity.class);
                break;
            case R.id.rl_activities:
                startActivity(ActivitiesActivity.class);
                break;
            case R.id.rl_news:
                startActivity(SystemNewsActivity.class);
                break;
            case R.id.iv_have_fun:
                startActivity(HaveFunActivity.class);
                break;

            case R.id.rl_Join:
                // Joining also requires login. Without it, the user is sent to the login screen
                // with the same type 2 extra used for the account card.
                if (SPAppUtil.getIsLogin(mContext))
                    startActivity(JoinActivity.class);
                else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    startActivity(LoginActivity.class, bundle);
                }
                break;
            case R.id.iv_interactive:
                startActivity(InteractiveActivity.class);
                break;
        }
    }


    @Override
    public void showSuccess(GetMainPage mGetMainPage) {
        srl_home.setRefreshing(false);
        this.mGetMainPage = mGetMainPage;
        // A null shop or school section leaves the previous rows in place instead of emptying the
        // list.
        if (this.mGetMainPage.getShop() != null) {
            mPartnerData.clear();
            mPartnerData.addAll(this.mGetMainPage.getShop());
            mPartnerAdapter.notifyDataSetChanged();
        }
        if (this.mGetMainPage.getSchool() != null) {
            mPartnerInstitutionsData.clear();
            mPartnerInstitutionsData.addAll(this.mGetMainPage.getSchool());
            mPartnerInstitutionsAdapter.notifyDataSetChanged();
        }
        initBannerData(mGetMainPage.getBanner());
        initInterestView(mGetMainPage.getInterest());
        initComicView(mGetMainPage.getComic());
        initAuthorizedProductView(mGetMainPage.getGoods());
        // Posts the whole payload on the RxBus2 bus, so subscribers elsewhere receive each fresh
        // load.
        RxBus2.getInstance().post(mGetMainPage);
        // The three cover images are reloaded on every success, with no null check on the cover
        // values.
        GlideUtil.loadDefaultImage(getActivity(), mGetMainPage.getLessonCover(), ivLessonExperience);
        GlideUtil.loadDefaultImage(getActivity(), mGetMainPage.getInteractionCover(), ivInteractive);
        GlideUtil.loadDefaultImage(getActivity(), mGetMainPage.getPlayCover(), ivHaveFun);
    }

    @Override
    public void showFaild() {
        srl_home.setRefreshing(false);
    }

    private void initBannerData(List<GetMainPage.BannerBean> list) {
        // Clearing first stops a reload from adding to the previous entries. Three banners, for
        // example, give three cover URLs and three empty titles.
        bannerImageList.clear();
        bannerTitleList.clear();
        for (int i = 0; i < mGetMainPage.getBanner().size(); i++) {
            bannerImageList.add(mGetMainPage.getBanner().get(i).getCover());
            bannerTitleList.add("");
        }
        banner_home.setBannerStyle(5);
        banner_home.setImageLoader(new BannerImageLoader());
        banner_home.setImages(bannerImageList);
        banner_home.setBannerTitles(bannerTitleList);
        // start is called after images and titles are set, so the banner shows the new lists.
        banner_home.start();
    }

    /**
     * Loads only as many cards as there are entries, and anything beyond the third entry is
     * ignored. A null or empty list changes nothing, so cards from an earlier load keep their
     * images.
     */
    private void initInterestView(List<GetMainPage.InterestBean> list) {
        if (list != null) {
            // A list with five entries takes this branch and fills all three cards; a list with
            // two fills the first two, leaving the third card as it was.
            if (list.size() >= 3) {
                GlideUtil.loadImage(mContext, list.get(0).getCover(), iv_interest_one);
                GlideUtil.loadImage(mContext, list.get(1).getCover(), iv_interest_two);
                GlideUtil.loadImage(mContext, list.get(2).getCover(), iv_interest_three);
            } else if (list.size() == 2) {
                GlideUtil.loadImage(mContext, list.get(0).getCover(), iv_interest_one);
                GlideUtil.loadImage(mContext, list.get(1).getCover(), iv_interest_two);
            } else if (list.size() == 1) {
                GlideUtil.loadImage(mContext, list.get(0).getCover(), iv_interest_one);
            }
        }
    }

    private void initComicView(GetMainPage.ComicBean mComic) {
        // A page without a comic section keeps the card as it was.
        if (mComic == null) {
            return;
        }
        GlideUtil.loadImage(mContext, mComic.getCover(), iv_comic);
        tv_comic.setText(mComic.getTitle());
    }

    private void initAuthorizedProductView(GetMainPage.GoodsBean mAuthorizedProduct) {
        // Like the comic card, a missing goods section keeps this card as it was.
        if (mAuthorizedProduct == null) {
            return;
        }
        GlideUtil.loadImage(mContext, mAuthorizedProduct.getCover(), iv_authorized_product);
        tv_authorized_product.setText(mAuthorizedProduct.getTitle());
    }

    /**
     * The lesson callbacks exist only to satisfy the lesson contract and do nothing here.
     */
    @Override
    public void onLessonSuccess(GetMineLesson.DataBean data) {

    }

    @Override
    public void onLessonError() {

    }

    @Override
    public void onLessonDetailSuccess(GetLessonDetail data) {

    }

    @Override
    public void onLessonDetailError() {

    }

    @Override
    public void onGetLessonInfoSuccess(GetLessonInfo.DataBean data) {

    }

    @Override
    public void onGetLessonInfoFail() {

    }

    @Override
    public void onGetMineLessonSuccess(GetMineLesson.DataBean data) {

    }

    @Override
    public void onGetMineLessonFail() {

    }

    @Override
    public void onGetRecommendLessonSuccess(GetMineLesson.DataBean data) {

    }

    @Override
    public void onGetRecommendLessonFail() {

    }

    @Override
    public void onCreateOrderSuccess(GetCreateOrder.DataBean data) {

    }

    @Override
    public void onCreateOrderFail() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view, and it must exist before ButterKnife can bind the
        // annotated fields to it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views after the view is destroyed. This relies on onCreateView having
        // run, because unbinder is set only there.
        unbinder.unbind();
    }
}
