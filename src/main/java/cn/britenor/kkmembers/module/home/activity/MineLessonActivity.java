/*
 * Lists the user's lessons page by page through LessonPresenter and opens a lesson's own app when
 * its row is tapped. initData requests page mLessonPage, 20 items at a time, with the stored
 * user's token. onGetMineLessonSuccess appends the page to mData, notifies the adapter and
 * advances the counter, and it turns off load more after the last page. The load-more listener
 * just calls initData again, so paging continues from the shared mLessonPage counter. The
 * contract's other view callbacks have empty bodies.
 */
package cn.britenor.kkmembers.module.home.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.adapter.MineLessonAdapter;
import cn.britenor.kkmembers.base.BaseMvpActivity;
import cn.britenor.kkmembers.entity.home.GetLessonDetail;
import cn.britenor.kkmembers.entity.home.GetLessonInfo;
import cn.britenor.kkmembers.entity.home.GetMineLesson;
import cn.britenor.kkmembers.entity.school.GetCreateOrder;
import cn.britenor.kkmembers.module.home.contract.LessonContract;
import cn.britenor.kkmembers.module.home.presenter.LessonPresenter;
import cn.britenor.kkmembers.util.DisplayUtil;
import cn.britenor.kkmembers.util.ResourceUtil;
import cn.britenor.kkmembers.util.SPAppUtil;
import cn.britenor.kkmembers.util.StatusBarUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 我的课程的页面
 */

public class MineLessonActivity extends BaseMvpActivity<LessonContract.LessonPresenter, LessonContract.ILessonModel> implements LessonContract.ILessonView {
    /**
     * One-based page counter for the next request. It is raised only after a successful response
     * that carries a list.
     */
    private int mLessonPage = 1;
    private int mLessonPageSize = 20;
    private MineLessonAdapter mAdapter;
    private List<GetMineLesson.ListBean> mData;


    @BindView(R.id.rcv_lesson)
    RecyclerView rcv_lesson;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public void onCreateOrderSuccess(GetCreateOrder.DataBean data) {

    }

    @Override
    public void onCreateOrderFail() {

    }

    @Override
    public void onGetLessonInfoSuccess(GetLessonInfo.DataBean data) {

    }

    @Override
    public void onGetLessonInfoFail() {

    }

    @Override
    protected void initData() {
        super.initData();
        // Paging values are sent as decimal strings, so the first call passes "1" and "20".
        mPresenter.getMineLesson(SPAppUtil.getUser(this).getToken(), "" + mLessonPage, "" + mLessonPageSize);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_lesson;
    }
    @NonNull
    @Override
    protected LessonContract.LessonPresenter initPresenter() {
        return LessonPresenter.newInstance();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar(toolbar, "我的课程");
        // The toolbar and the status bar are tinted the same green.
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorBgGreen));
        StatusBarUtil.setBarColor(this, ResourceUtil.getColor(R.color.colorBgGreen));

        mData = new ArrayList<>();
        rcv_lesson.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MineLessonAdapter(mData);
        rcv_lesson.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each row gets a 15 dp margin on top, left and right but none at the bottom. That
                // leaves 15 dp between rows and no extra space under the last one.
                outRect.top = DisplayUtil.dp2px(15);
                outRect.left = DisplayUtil.dp2px(15);
                outRect.right = DisplayUtil.dp2px(15);
            }
        });
        rcv_lesson.setAdapter(mAdapter);

        mAdapter.setListener(new MineLessonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, GetMineLesson.ListBean listBean) {
                //打开第三方app
                try {
                    if (!TextUtils.isEmpty(listBean.getPackage_name())) {
                        // Any exception from resolving or starting the launch intent (no intent
                        // when the app is not installed) is caught, printed and told in a toast.
                        // The user stays on this screen.
                        Intent intent = getPackageManager().getLaunchIntentForPackage(listBean.getPackage_name());
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("未安装该应用");
                }
            }
        });
        // This does the same launch as the listener above, but it reads the item from the
        // adapter's data at the tapped position. Because the lookup sits inside the try, an
        // out-of-range position is also caught and shows the same toast.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //打开第三方app
                try {
                    GetMineLesson.ListBean listBean = mAdapter.getData().get(position);
                    // An empty package name does nothing and shows no toast.
                    if (!TextUtils.isEmpty(listBean.getPackage_name())) {
                        Intent intent = getPackageManager().getLaunchIntentForPackage(listBean.getPackage_name());
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("未安装该应用");
                }

            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // initData asks for mLessonPage, which advances only on a successful page with a list.
                initData();
            }
        });
        // Load more starts enabled and is switched off only when a response reports its last page.
        mAdapter.setEnableLoadMore(true);

    }

    @Override
    public void onGetMineLessonSuccess(GetMineLesson.DataBean data) {
        // The loading footer is reset before the last-page check, so a last page both ends the
        // current load and blocks further ones.
        mAdapter.loadMoreComplete();
        if (data.isLastPage()){
            mAdapter.setEnableLoadMore(false);
        }
        // Example: a first success with 20 items that is not the last page leaves 20 rows and
        // mLessonPage at 2, so the next load-more asks for page 2. A null list leaves the page
        // unchanged, so the same page is requested again.
        if (data.getList()!=null){
            mData.addAll(data.getList());
            mAdapter.notifyDataSetChanged();
            mLessonPage++;
        }
    }

    @Override
    public void onGetMineLessonFail() {
        // The page was not advanced, so a tap on the failed row asks for it again.
        mAdapter.loadMoreFail();
    }

    @Override
    public void onGetRecommendLessonSuccess(GetMineLesson.DataBean data) {

    }

    @Override
    public void onGetRecommendLessonFail() {

    }

    @Override
    public void onLessonDetailSuccess(GetLessonDetail getLessonDetail) {

    }

    @Override
    public void onLessonDetailError() {

    }

    @Override
    public void onLessonSuccess(GetMineLesson.DataBean data) {

    }

    @Override
    public void onLessonError() {

    }
}
