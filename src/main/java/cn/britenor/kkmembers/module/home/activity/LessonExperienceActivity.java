/*
 * Shows a lesson-experience screen with a cover image, a top grid of lessons and a non-scrolling
 * list below it; tapping either opens LessonActivity. initView builds both adapters around two
 * lists that stay the same objects for the activity's life. initData's response handler clears and
 * refills those lists in place and then notifies the adapters. The request runs only when a stored
 * user exists and uses that user's token. The response list is split: its first three items go to
 * the grid and the rest to the lower list, and a shorter list goes entirely to the grid.
 */
package cn.britenor.kkmembers.module.home.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.adapter.LessonExperienceSecondAdapter;
import cn.britenor.kkmembers.adapter.LessonExperienceTitleAdapter;
import cn.britenor.kkmembers.api.HomeApi;
import cn.britenor.kkmembers.base.BaseActivity;
import cn.britenor.kkmembers.entity.base.BaseObserver;
import cn.britenor.kkmembers.entity.home.GetLessonExperience;
import cn.britenor.kkmembers.entity.login.Login;
import cn.britenor.kkmembers.http.RetrofitFactory;
import cn.britenor.kkmembers.rx.RxScheduler;
import cn.britenor.kkmembers.util.DisplayUtil;
import cn.britenor.kkmembers.util.GlideUtil;
import cn.britenor.kkmembers.util.SPAppUtil;
import cn.britenor.kkmembers.widget.SpanItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class LessonExperienceActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_title_lesson)
    RecyclerView rvTitleLesson;
    @BindView(R.id.rv_second_lesson)
    RecyclerView rvSecondLesson;
    @BindView(R.id.iv_title_cover)
    ImageView ivTitleCover;
    private LessonExperienceTitleAdapter mTitleAdapter;
    private LessonExperienceSecondAdapter mSecondAdapter;
    /**
     * Backing lists for the two adapters. They are only cleared and added to, never reassigned,
     * because the adapters were built around these exact objects.
     */
    private List<GetLessonExperience.ListBean> mTitleData;
    private List<GetLessonExperience.ListBean> mSecondData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_experience;
    }

    @Override
    protected void initView(Bundle bundle) {
        super.initView(bundle);
        initTitleBar(toolbar, "课程体验");
        mTitleData = new ArrayList<>();
        mSecondData = new ArrayList<>();
        mTitleAdapter = new LessonExperienceTitleAdapter(mTitleData);
        // No layout manager is set on the title list here. onSuccess sets a grid whose column
        // count depends on the response, so this list shows nothing until data arrives.
        rvTitleLesson.setAdapter(mTitleAdapter);
        rvTitleLesson.addItemDecoration(new SpanItemDecoration(DisplayUtil.dp2px(10), false, false, false, true) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                parent.getChildAdapterPosition(view);
            }
        });
        mSecondAdapter = new LessonExperienceSecondAdapter(mSecondData);
        // Both scroll directions are turned off, so this list does not handle scroll gestures
        // itself.
        rvSecondLesson.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        rvSecondLesson.setAdapter(mSecondAdapter);
        // Clicks open LessonActivity as FROM_HOME, with the clicked ListBean under
        // "lesson_detail".
        mTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt(LessonActivity.INTENT_FROM, LessonActivity.FROM_HOME);
                bundle.putSerializable("lesson_detail", mTitleData.get(position));
                startActivity(LessonActivity.class, bundle);
            }
        });
        // Positions here index mSecondData, which holds response items from index 3 onward.
        mSecondAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt(LessonActivity.INTENT_FROM, LessonActivity.FROM_HOME);
                bundle.putSerializable("lesson_detail", mSecondData.get(position));
                startActivity(LessonActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // With no stored user the request is skipped, and the cover and both lists stay empty.
        Login login = SPAppUtil.getUser(this);
        if (login == null) {
            return;
        }
        // The token-authenticated result goes to a BaseObserver. Its onStart and onFinish wrap the
        // request with showing and dismissing the loading dialog.
        RetrofitFactory.getInstance().createApi(HomeApi.class).lessonExperience(login.getToken())
                .compose(RxScheduler.rxSchedulerTransform())
                .subscribe(new BaseObserver<GetLessonExperience>() {


                    @Override
                    protected void onStart() {
                        showLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(GetLessonExperience getLessonExperience) throws Exception {
                        // A null response or list returns before the cover is loaded, leaving the
                        // lists as they were.
                        if (getLessonExperience == null || getLessonExperience.getList() == null) {
                            return;
                        }
                        GlideUtil.loadImage(mContext, getLessonExperience.getCover(), ivTitleCover);
                        // With seven items, indices 0 to 2 fill the three-column grid and indices
                        // 3 to 6 become four rows in the lower list.
                        if (getLessonExperience.getList().size() >= 3) {
                            mTitleData.clear();
                            for (int i = 0; i < 3; i++) {
                                mTitleData.add(getLessonExperience.getList().get(i));
                            }
                            mSecondData.clear();
                            for (int i = 3; i < getLessonExperience.getList().size(); i++) {
                                mSecondData.add(getLessonExperience.getList().get(i));
                            }
                            // A new non-scrolling layout manager is set on every successful
                            // response. The three columns put the three title items in a single
                            // row.
                            rvTitleLesson.setLayoutManager(new GridLayoutManager(LessonExperienceActivity.this, 3) {
                                @Override
                                public boolean canScrollHorizontally() {
                                    return false;
                                }

                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            });

                        } else {
                            // With two items, both go to a two-column grid. mSecondData is not
                            // cleared on this path and keeps whatever an earlier response put
                            // there.
                            mTitleData.clear();
                            mTitleData.addAll(getLessonExperience.getList());
                            rvTitleLesson.setLayoutManager(new GridLayoutManager(LessonExperienceActivity.this, getLessonExperience.getList().size()) {
                                @Override
                                public boolean canScrollHorizontally() {
                                    return false;
                                }

                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            });
                        }
                        // Both adapters are notified because both backing lists may have been
                        // changed in place above.
                        mTitleAdapter.notifyDataSetChanged();
                        mSecondAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFinish() {
                        dismissLoadingDialog();
                    }
                });
    }


}
