/*
 * Lists the signed-in user's children and routes a tap either to editing that child or to the home
 * screen for the child's school. initData reads from the launch extras whether editing is allowed,
 * and initView styles the bar and the list. onResume asks the presenter for the children with the
 * stored token, and the presenter answers through onChildrenSuccess, which builds a fresh adapter
 * each time. Because the list reloads on every resume, returning from the add screen shows the
 * updated list, since that screen leaves this one open.
 */
package cn.britenor.kkmembers.module.register.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.adapter.ChildrenAdapter;
import cn.britenor.kkmembers.base.BaseMvpActivity;
import cn.britenor.kkmembers.entity.register.GetChild;
import cn.britenor.kkmembers.module.home.activity.HomeActivity;
import cn.britenor.kkmembers.module.register.contract.ChildrenContract;
import cn.britenor.kkmembers.module.register.model.ChildrenModel;
import cn.britenor.kkmembers.module.register.presenter.ChildrenPresenter;
import cn.britenor.kkmembers.util.DisplayUtil;
import cn.britenor.kkmembers.util.ResourceUtil;
import cn.britenor.kkmembers.util.SPAppUtil;
import cn.britenor.kkmembers.util.StatusBarUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class ChildrenActivity extends BaseMvpActivity<ChildrenPresenter,ChildrenModel> implements ChildrenContract.IChildrenView {
    @BindView(R.id.rv_child_list)
    RecyclerView rvChildList;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_add_child)
    TextView tvAddChild;

    /**
     * Extra key for the boolean that decides whether a tapped child opens for editing; it is read
     * only in initData and defaults to false.
     */
    public static final String INTENT_CAN_EDIT = "intent_can_edit_info";
    /**
     * Extra key under which the child to edit is passed to ModifyChildrenInfoActivity.
     */
    public static final String INTENT_CHILDREN_INFO = "intent_children_info";

    private boolean isCanEdit;
    private GetChild mChildren;

    @Override
    protected void initData() {
        super.initData();
        // Without extras, isCanEdit keeps its default of false, so row taps go to the home screen.
        if (getIntent().getExtras() != null) {
            isCanEdit = getIntent().getExtras().getBoolean(INTENT_CAN_EDIT, false);
        }
    }

    @NonNull
    @Override
    protected ChildrenPresenter initPresenter() {
        return new ChildrenPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar(toolbar, "子女资料");
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorBgGreen));
        StatusBarUtil.setBarColor(this, ResourceUtil.getColor(R.color.colorBgGreen));

        rvChildList.setLayoutManager(new LinearLayoutManager(this));
        rvChildList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only top, left and right get 20dp. With no bottom offset, the gap between rows
                // comes from each row's top offset alone.
                outRect.top = DisplayUtil.dp2px(20);
                outRect.left = DisplayUtil.dp2px(20);
                outRect.right = DisplayUtil.dp2px(20);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_children;
    }

    @OnClick(R.id.tv_add_child)
    public void onAdd() {
        Bundle bundle = new Bundle();
        // The key is present but null here, whereas the edit paths put the tapped child under it.
        // Unlike those paths, this screen is not finished.
        bundle.putSerializable(INTENT_CHILDREN_INFO, null);
        startActivity(ModifyChildrenInfoActivity.class, bundle);
    }

    @Override
    public void onAddChildSuccess() {

    }

    @Override
    public void onAddChildFail() {

    }

    @Override
    public void onModifySuccess() {

    }

    @Override
    public void onModifyChildFail() {

    }

    @Override
    public void onChildrenSuccess(GetChild mChildren) {
        // A null result changes nothing, and any adapter from an earlier load stays in place.
        if (mChildren != null) {
            this.mChildren = mChildren;
            final ChildrenAdapter childrenAdapter = new ChildrenAdapter(mChildren.getData());
            childrenAdapter.setCanEdit(isCanEdit);
            rvChildList.setAdapter(childrenAdapter);
            // This listener is ChildrenAdapter's own and does not check isCanEdit itself. When it
            // fires depends on the adapter, which was given isCanEdit above.
            childrenAdapter.setListener(new ChildrenAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, GetChild.DataBean data) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(INTENT_CHILDREN_INFO, data);
                    startActivity(ModifyChildrenInfoActivity.class, bundle);
                    finish();
                }
            });

            childrenAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The row tap branches on the launch flag. Editing opens the editor with the
                    // child; otherwise the child's school name and id go to HomeActivity.
                    if (isCanEdit) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(INTENT_CHILDREN_INFO, childrenAdapter.getData().get(position));
                        startActivity(ModifyChildrenInfoActivity.class, bundle);
                        finish();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString(HomeActivity.INTENT_SCHOOL_NAME, childrenAdapter.getData().get(position).getSchoolName());
                        // The school id is passed as its decimal text, so 12 becomes "12".
                        bundle.putString(HomeActivity.INTENT_SCHOOL_ID, childrenAdapter.getData().get(position).getSchool_id() + "");
                        // The type the login was opened with goes on (2: the account page); a
                        // login opened without one (0) leads to the interaction page.
                        int type = getIntent().getIntExtra("type", 0);
                        bundle.putInt("type", type == 0 ? 1 : type);
                        startActivity(HomeActivity.class, bundle);
                        finish();
                    }

                }
            });

        }
    }


    @Override
    public void onChildrenError() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on first show and on every return, so the list is fetched again each time. It
        // needs a stored user, whose token the presenter sends.
        mPresenter.getChildren(SPAppUtil.getUser(this).getToken());
    }
}
