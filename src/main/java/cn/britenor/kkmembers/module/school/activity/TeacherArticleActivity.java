/*
 * Lists teacher articles in pages and opens an article's detail screen on tap. It runs in one of
 * two modes chosen by the mData field. When the intent carried no article list, it fetches pages
 * from the presenter with the stored token, the page number and the school id. When a list was
 * passed, it shows that list once, with no requests, refresh or load-more. Both modes end in
 * showGetListArticleSuccess, which fills the adapter and sets the load-more footer state.
 */
package cn.britenor.kkmembers.module.school.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.adapter.TeacherArticleAdapter;
import cn.britenor.kkmembers.base.BaseMvpActivity;
import cn.britenor.kkmembers.entity.school.GetListArticle;
import cn.britenor.kkmembers.module.school.contract.TeacherArticleContract;
import cn.britenor.kkmembers.module.school.model.TeaherArticleModel;
import cn.britenor.kkmembers.module.school.presenter.TeacherArticlePresenter;
import cn.britenor.kkmembers.util.ResourceUtil;
import cn.britenor.kkmembers.util.SPAppUtil;
import cn.britenor.kkmembers.util.StatusBarUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class TeacherArticleActivity extends BaseMvpActivity<TeacherArticlePresenter, TeaherArticleModel> implements TeacherArticleContract.ITeacherArticleView, BaseQuickAdapter.RequestLoadMoreListener {

    public static final String INTENT_ARTICLE_DATA = "intent_article_data";
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.srl_teacher_article)
    SwipeRefreshLayout srl_teacher_article;
    @BindView(R.id.rv_teacher_article)
    RecyclerView rv_teacher_article;
    /**
     * The list SchoolHomeFragment hands a guest under INTENT_ARTICLE_DATA, read in initView. When
     * it is non-null, initData shows it instead of making a request, and pull-to-refresh is
     * turned off.
     */
    ArrayList<GetListArticle> mData = null;

    private TeacherArticleAdapter teacherArticleAdapter;
    /**
     * Page of the latest request. initData resets it to 1 and each load-more request raises it
     * first, so it is never below 1 once a fetch has started.
     */
    private int page;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar(mToolbar, "教师文章");
        srl_teacher_article.setColorSchemeColors(ResourceUtil.getColor(R.color.colorApp));
        rv_teacher_article.setLayoutManager(new LinearLayoutManager(mContext));
        mToolbar.setBackgroundColor(getResources().getColor(R.color.colorBgGreen));
        StatusBarUtil.setBarColor(this, ResourceUtil.getColor(R.color.colorBgGreen));
        initListener();
        initAdapter(new ArrayList<GetListArticle>());
        // Read last in initView. initData depends on it: if initData ran first, it would always
        // fetch from the server.
        mData = getIntent().getParcelableArrayListExtra(INTENT_ARTICLE_DATA);
    }

    private void initListener() {
        srl_teacher_article.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                srl_teacher_article.setRefreshing(true);
                // Refreshing re-enters initData, which restarts at page 1; in the passed-list mode
                // the refresh gesture is disabled, so this path only fetches.
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        if (mData == null) {
            page = 1;
            mPresenter.getListArticle(SPAppUtil.getUser(mContext).getToken(), page, SPAppUtil.getSchoolId(mContext));
        } else {
            srl_teacher_article.setRefreshing(false);
            srl_teacher_article.setEnabled(false);
            // With isRefresh false, the passed rows are appended to the empty starting list.
            // isHasMore false ends load-more, so no further pages are requested in this mode.
            showGetListArticleSuccess(mData, false, false);
        }
    }

    @Override
    @NonNull
    protected TeacherArticlePresenter initPresenter() {
        return TeacherArticlePresenter.newInstance();
    }

    private void initAdapter(List<GetListArticle> list) {
        teacherArticleAdapter = new TeacherArticleAdapter(R.layout.item_teacher_article, list);
        teacherArticleAdapter.setOnLoadMoreListener(this, rv_teacher_article);
        teacherArticleAdapter.openLoadAnimation();
        rv_teacher_article.setAdapter(teacherArticleAdapter);
        teacherArticleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The article id travels under the plain key "id", which the detail activity must
                // read with the same key.
                bundle.putInt("id", teacherArticleAdapter.getItem(position).getId());
                startActivity(TeacherArticleDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void showGetListArticleSuccess(List<GetListArticle> list, boolean isRefresh, boolean isHasMore) {
        srl_teacher_article.setRefreshing(false);
        if (isRefresh) {
            teacherArticleAdapter.setNewData(list);
        } else {
            teacherArticleAdapter.addData(list);
        }
        if (isHasMore) {
            teacherArticleAdapter.loadMoreComplete();
        } else {
            teacherArticleAdapter.loadMoreEnd(true);
        }
    }

    @Override
    public void showGetListArticleFailed() {
        srl_teacher_article.setRefreshing(false);
        // A failed load-more asks for the same page again on a tap.
        if (page > 1) {
            page--;
            teacherArticleAdapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the same token and school id as initData, so only the page differs between
        // requests.
        page++;
        mPresenter.getListArticle(SPAppUtil.getUser(mContext).getToken(), page, SPAppUtil.getSchoolId(mContext));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_article;
    }
}
