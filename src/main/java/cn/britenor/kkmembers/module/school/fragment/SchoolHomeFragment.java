/*
 * Drives a school home screen that shows a banner, up to two teacher articles, up to two activity
 * albums and a paged list of lessons. initView sets the layout managers, listeners and adapters,
 * and initData then starts two independent requests: the lesson presenter fetches page
 * mLessonPage, and the school presenter fetches the home page. Their results come back through
 * showGetSchoolHomeSuccess and onLessonSuccess. A pull or refreshData clears the lesson rows,
 * resets the page to 1 and reruns initData. Load-more raises the page, and a failed load-more
 * lowers it again. The cached mGetSchoolPage serves banner clicks and the two "more" taps.
 */
package cn.britenor.kkmembers.module.school.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.adapter.ActivityAlbumAdapter;
import cn.britenor.kkmembers.adapter.MineLessonAdapter;
import cn.britenor.kkmembers.adapter.SchoolTeacherArticleAdapter;
import cn.britenor.kkmembers.base.BaseMvpFragment;
import cn.britenor.kkmembers.entity.home.GetLessonDetail;
import cn.britenor.kkmembers.entity.home.GetLessonInfo;
import cn.britenor.kkmembers.entity.home.GetMineLesson;
import cn.britenor.kkmembers.entity.school.ActivityAlbum;
import cn.britenor.kkmembers.entity.school.GetCreateOrder;
import cn.britenor.kkmembers.entity.school.GetListArticle;
import cn.britenor.kkmembers.entity.school.GetSchoolPage;
import cn.britenor.kkmembers.help.BannerImageLoader;
import cn.britenor.kkmembers.module.home.activity.BaseWebActivity;
import cn.britenor.kkmembers.module.home.activity.LessonActivity;
import cn.britenor.kkmembers.module.home.activity.MineLessonActivity;
import cn.britenor.kkmembers.module.home.contract.LessonContract;
import cn.britenor.kkmembers.module.home.dialog.LoginTipDialog;
import cn.britenor.kkmembers.module.home.presenter.LessonPresenter;
import cn.britenor.kkmembers.module.school.activity.ActivityAlbumActivity;
import cn.britenor.kkmembers.module.school.activity.ActivityAlbumInfoActivity;
import cn.britenor.kkmembers.module.school.activity.AnnouncementActivity;
import cn.britenor.kkmembers.module.school.activity.CalendarActivity;
import cn.britenor.kkmembers.module.school.activity.SMSActivity;
import cn.britenor.kkmembers.module.school.activity.TeacherArticleActivity;
import cn.britenor.kkmembers.module.school.activity.TeacherArticleDetailActivity;
import cn.britenor.kkmembers.module.school.contract.SchoolHomeContract;
import cn.britenor.kkmembers.module.school.model.SchoolHomeModel;
import cn.britenor.kkmembers.module.school.presenter.SchoolHomePresenter;
import cn.britenor.kkmembers.util.DisplayUtil;
import cn.britenor.kkmembers.util.ResourceUtil;
import cn.britenor.kkmembers.util.SPAppUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for both the school-home contract and the lesson contract. Of the lesson
 * callbacks, only onLessonSuccess and onLessonError change this screen.
 */
public class SchoolHomeFragment extends BaseMvpFragment<SchoolHomePresenter, SchoolHomeModel> implements SchoolHomeContract.ISchoolHomeView, LessonContract.ILessonView {

    @BindView(R.id.srl_school_home)
    SwipeRefreshLayout srl_school_home;
    @BindView(R.id.banner_home)
    Banner banner_home;
    @BindView(R.id.rcv_teacher_article)
    RecyclerView rcv_teacher_article;
    @BindView(R.id.rcv_activity_album)
    RecyclerView rcv_activity_album;
    @BindView(R.id.rcv_lesson)
    RecyclerView rcv_lesson;

    /**
     * Filled in the same order as the banner list, so a banner click position indexes that list
     * directly.
     */
    private List<String> bannerImageList = new ArrayList<>();
    /**
     * Gets one entry per image so that the title list and the image list always have the same
     * length.
     */
    private List<String> bannerTitleList = new ArrayList<>();
    private SchoolTeacherArticleAdapter schoolTeacherArticleAdapter;
    private ActivityAlbumAdapter activityAlbumAdapter;
    private MineLessonAdapter mLessonAdapter;

    /**
     * Stays null until the first home-page success. Each later success replaces it.
     */
    private GetSchoolPage mGetSchoolPage;

    /**
     * This is the same list object that is passed to mLessonAdapter, so addAll followed by
     * notifyDataSetChanged updates the rows. It is created in initAdapter, and it must exist
     * before any refresh or lesson result arrives.
     */
    private List<GetMineLesson.ListBean> mLessonData;

    /**
     * A 1-based page number. It is reset to 1 on refresh, raised on load-more and lowered again
     * when a load-more fails.
     */
    private int mLessonPage = 1;
    private int mLessonPageSize = 5;
    /**
     * Created on first use in getLesson.
     */
    private LessonContract.LessonPresenter mLessonPresenter;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        srl_school_home.setColorSchemeColors(ResourceUtil.getColor(R.color.colorApp));
        // Two columns, and showGetSchoolHomeSuccess passes at most two items, so each grid shows a
        // single row.
        rcv_teacher_article.setLayoutManager(new GridLayoutManager(mContext, 2));
        rcv_activity_album.setLayoutManager(new GridLayoutManager(mContext, 2));
        initListaner();
        initAdapter();
    }

    private void initListaner() {
        // Clears the rows and resets to page 1 before asking again. Without this, page 1 would be
        // appended after the old rows.
        srl_school_home.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                srl_school_home.setRefreshing(true);
                mLessonData.clear();
                mLessonAdapter.notifyDataSetChanged();
                mLessonPage = 1;
                initData();
            }
        });
        banner_home.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Ignores clicks before any data has loaded or when there are no banners.
                if (mGetSchoolPage == null || mGetSchoolPage.getBannerList().size() <= 0) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("url", mGetSchoolPage.getBannerList().get(position).getLink());
                startActivity(BaseWebActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The spinner is turned off only by the home-page callbacks, so a lesson result alone does
        // not end the refresh.
        getLesson(mLessonPage, mLessonPageSize);
        String token = SPAppUtil.getUser(mContext).getToken();
        String schoolId = SPAppUtil.getSchoolId(mContext);
        mPresenter.getSchoolHomePage(token, schoolId);
    }

    /**
     * Gives callers outside the fragment the same reset-and-reload that a pull performs.
     */
    public void refreshData() {
        srl_school_home.setRefreshing(true);
        mLessonData.clear();
        mLessonAdapter.notifyDataSetChanged();
        mLessonPage = 1;
        initData();
    }

    /**
     * The first argument is sent as the page number of the lesson request.
     */
    private void getLesson(int positon, int pageSize) {
        // Attaches the presenter with its own model and this fragment as the view, so its results
        // reach the ILessonView methods below.
        if (mLessonPresenter == null){
            mLessonPresenter = LessonPresenter.newInstance();
            mLessonPresenter.attachMV(mLessonPresenter.getModel(), this);
        }
        mLessonPresenter.getLesson(SPAppUtil.getUser(mContext).getToken(),positon,pageSize);
    }

    @NonNull
    @Override
    protected SchoolHomePresenter initPresenter() {
        return SchoolHomePresenter.newInstance();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_school_home;
    }

    @Override
    public void showGetSchoolHomeSuccess(GetSchoolPage getSchoolPage) {
        srl_school_home.setRefreshing(false);
        mGetSchoolPage = getSchoolPage;
        // initBannerData reads the banner list from mGetSchoolPage, which was just assigned.
        initBannerData(mGetSchoolPage.getBannerList());
        // Copies at most the first two articles. For example, five articles give two items and a
        // null list gives none, which clears the grid.
        List<GetListArticle> teacherArticle = new ArrayList<>();
        if (mGetSchoolPage.getArticleList() != null) {
            for (int i = 0; i < mGetSchoolPage.getArticleList().size() && i < 2; i++) {
                teacherArticle.add(mGetSchoolPage.getArticleList().get(i));
            }
        }
        initTeacherArticleData(teacherArticle);
        List<ActivityAlbum> ablums = new ArrayList<>();
        if (mGetSchoolPage.getAblumList() != null) {
            for (int i = 0; i < mGetSchoolPage.getAblumList().size() && i < 2; i++) {
                ablums.add(mGetSchoolPage.getAblumList().get(i));
            }
        }
        initActivityAlbumData(ablums);
    }

    @Override
    public void showGetSchoolHomeFailed() {
        srl_school_home.setRefreshing(false);
    }

    /**
     * The binding class routes all seven ids here.
     */
    @OnClick({R.id.rl_sms, R.id.rl_calendar, R.id.rl_notice, R.id.rl_gallery, R.id.ll_teacher_article, R.id.ll_activity_album, R.id.rl_course})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_course:
                // Five entries (course, SMS, calendar, notice, gallery) need login. The two "more"
                // links do not.
                if (!checkLogin()) {
                    return;
                }
                startActivity(MineLessonActivity.class);
                break;
            case R.id.rl_sms:
                if (!checkLogin()) {
                    return;
                }
                startActivity(SMSActivity.class);
                break;
            case R.id.rl_calendar:
                if (!checkLogin()) {
                    return;
                }
                startActivity(CalendarActivity.class);
                break;
            case R.id.rl_notice:
                if (!checkLogin()) {
                    return;
                }
                startActivity(AnnouncementActivity.class);
                break;
            case R.id.rl_gallery:
                if (!checkLogin()) {
                    return;
                }
                startActivity(ActivityAlbumActivity.class);
                break;
            case R.id.ll_teacher_article:
                Bundle bundle = new Bundle();
                // When the user is logged out and the page is loaded, the full cached article list
                // is passed, not just the two shown. Otherwise the bundle stays empty.
                if (!SPAppUtil.getIsLogin(getActivity()) && mGetSchoolPage != null) {
                    ArrayList<GetListArticle> articles = new ArrayList<>();
                    if (mGetSchoolPage.getArticleList() != null) {
                        articles.addAll(mGetSchoolPage.getArticleList());
                    }
                    bundle.putParcelableArrayList("intent_article_data", articles);
                }
                startActivity(TeacherArticleActivity.class, bundle);
                break;
            case R.id.ll_activity_album:
                bundle = new Bundle();
                // Same rule as for articles, using the full album list under "intent_album_data".
                if (!SPAppUtil.getIsLogin(getActivity()) && mGetSchoolPage != null) {
                    ArrayList<ActivityAlbum> activityAlbens = new ArrayList<>();
                    if (mGetSchoolPage.getAblumList() != null) {
                        activityAlbens.addAll(mGetSchoolPage.getAblumList());
                    }
                    bundle.putParcelableArrayList("intent_album_data", activityAlbens);
                }
                startActivity(ActivityAlbumActivity.class, bundle);
                break;
        }
    }

    /**
     * Returns true when logged in. Otherwise it shows the login tip, and the caller returns
     * without navigating.
     */
    private boolean checkLogin() {
        if (SPAppUtil.getIsLogin(getContext())) {
            return true;
        }
        new LoginTipDialog(getActivity()).show();
        return false;
    }

    @Override
    public void onGetMineLessonSuccess(GetMineLesson.DataBean dataBean) {

    }

    @Override
    public void onGetMineLessonFail() {

    }

    @Override
    public void onCreateOrderSuccess(GetCreateOrder.DataBean data) {

    }

    @Override
    public void onCreateOrderFail() {

    }

    @Override
    public void onGetRecommendLessonSuccess(GetMineLesson.DataBean dataBean) {

    }

    @Override
    public void onGetRecommendLessonFail() {

    }

    @Override
    public void onGetLessonInfoFail() {

    }

    @Override
    public void onGetLessonInfoSuccess(GetLessonInfo.DataBean dataBean) {

    }

    @Override
    public void onLessonDetailSuccess(GetLessonDetail getLessonDetail) {

    }

    @Override
    public void onLessonDetailError() {

    }

    @Override
    public void onLessonSuccess(GetMineLesson.DataBean dataBean) {
        // Ends the loading state first, so it is cleared even when the list is null.
        mLessonAdapter.loadMoreComplete();
        // Stops further load-more requests once the server reports the last page.
        if (dataBean.isLastPage()) {
            mLessonAdapter.setEnableLoadMore(false);
        } else {
            mLessonAdapter.setEnableLoadMore(true);
        }
        if (dataBean.getList() == null) {
            return;
        }
        mLessonData.addAll(dataBean.getList());
        // The cast requires rcv_lesson's parent to be a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rcv_lesson.getLayoutParams();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // Gives each row 100dp and shows at most three rows. For example, 2 rows give
        // dp2px(100)*2, 7 rows give dp2px(100)*3 + 45 pixels, and 0 rows give height 0.
        lp.height = mLessonData.size() > 3 ? DisplayUtil.dp2px(100) * 3 + 45 : DisplayUtil.dp2px(100) * mLessonData.size();
        rcv_lesson.setLayoutParams(lp);
        // Refreshes the adapter after the height change so that the new rows appear.
        mLessonAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLessonError() {
        // A failed load-more asks for the same page again on a tap.
        if (mLessonPage > 1) {
            // On page 1 nothing is rolled back. Only load-more pages step back.
            mLessonPage--;
            mLessonAdapter.loadMoreFail();
        }
    }

    private void initAdapter() {
        schoolTeacherArticleAdapter = new SchoolTeacherArticleAdapter(R.layout.item_school_teacher_article, new ArrayList());
        schoolTeacherArticleAdapter.setEnableLoadMore(false);
        schoolTeacherArticleAdapter.openLoadAnimation();//默认为渐显效果
        rcv_teacher_article.setAdapter(schoolTeacherArticleAdapter);
        schoolTeacherArticleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Sends the tapped article's id and isDefault to the detail screen.
                bundle.putInt("id", schoolTeacherArticleAdapter.getItem(position).getId());
                bundle.putInt("isDefault",schoolTeacherArticleAdapter.getItem(position).getIsDefault());
                startActivity(TeacherArticleDetailActivity.class, bundle);
            }
        });

        activityAlbumAdapter = new ActivityAlbumAdapter(R.layout.item_activity_album, new ArrayList<>());
        activityAlbumAdapter.setEnableLoadMore(false);
        activityAlbumAdapter.openLoadAnimation();//默认为渐显效果
        rcv_activity_album.setAdapter(activityAlbumAdapter);
        activityAlbumAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Sends the tapped album's id, title and isDefault to the album detail screen.
                bundle.putInt("id", activityAlbumAdapter.getItem(position).getId());
                bundle.putString("title", activityAlbumAdapter.getItem(position).getTitle());
                bundle.putInt("isDefault", activityAlbumAdapter.getItem(position).getIsDefault());
                startActivity(ActivityAlbumInfoActivity.class, bundle);
            }
        });

        rcv_lesson.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds a 15dp inset at the top, left and right of every lesson row, and none at the
        // bottom.
        rcv_lesson.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = DisplayUtil.dp2px(15);
                outRect.left = DisplayUtil.dp2px(15);
                outRect.right = DisplayUtil.dp2px(15);
            }
        });
        mLessonData = new ArrayList<>();
        mLessonAdapter = new MineLessonAdapter(mLessonData);
        mLessonAdapter.setEnableLoadMore(true);
        mLessonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Passes the whole ListBean as a Serializable under "lesson_detail".
                bundle.putSerializable("lesson_detail", mLessonAdapter.getData().get(position));
                startActivity(LessonActivity.class, bundle);
            }
        });
        // 报名/进入 opens the lesson as the row does.
        mLessonAdapter.setListener(new MineLessonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, GetMineLesson.ListBean bean) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("lesson_detail", bean);
                startActivity(LessonActivity.class, bundle);
            }
        });
        mLessonAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raises the page before requesting it. onLessonError lowers it again on failure.
                mLessonPage++;
                getLesson(mLessonPage, mLessonPageSize);
            }
        });
        rcv_lesson.setAdapter(mLessonAdapter);
    }


    /**
     * Rebuilds both lists from scratch and calls start again on every success, so the banner
     * always shows the latest covers.
     */
    private void initBannerData(List<GetSchoolPage.BannerListBean> bannerList) {
        bannerImageList.clear();
        bannerTitleList.clear();
        for (int j = 0; j < mGetSchoolPage.getBannerList().size(); j++) {
            bannerImageList.add(mGetSchoolPage.getBannerList().get(j).getCover());
            bannerTitleList.add("");
        }
        banner_home.setBannerStyle(5);
        banner_home.setImageLoader(new BannerImageLoader());
        banner_home.setImages(bannerImageList);
        banner_home.setBannerTitles(bannerTitleList);
        banner_home.start();
    }

    private void initTeacherArticleData(List<GetListArticle> articles) {
        schoolTeacherArticleAdapter.setNewData(articles);
    }

    private void initActivityAlbumData(List<ActivityAlbum> activityAlbums) {
        activityAlbumAdapter.setNewData(activityAlbums);
    }
}
