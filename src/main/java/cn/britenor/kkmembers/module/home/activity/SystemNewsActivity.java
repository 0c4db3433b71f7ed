/*
 * Shows a paged, pull-to-refresh list of system messages that can be narrowed by a message type
 * picked from a bottom popup or by a typed search key. Loading starts in initData by fetching the
 * type list. Its success callback fills getSystemMessageTypeList and asks for page 1, and
 * getSystemMessageList will not ask for messages until that list exists; it fetches the types
 * again instead. Every request sends the shared page, type and seachKey fields to the presenter,
 * whose callbacks either replace the adapter data or append to it. The three filter controls share
 * selectType, which only drives which one looks highlighted.
 */
package cn.britenor.kkmembers.module.home.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.adapter.SystemMessageAdapter;
import cn.britenor.kkmembers.adapter.SystemMessageTypeAdapter;
import cn.britenor.kkmembers.base.BaseMvpActivity;
import cn.britenor.kkmembers.entity.base.BasePage;
import cn.britenor.kkmembers.entity.home.GetMineSysMsgInfo;
import cn.britenor.kkmembers.entity.home.GetSystemMessage;
import cn.britenor.kkmembers.entity.home.GetSystemMessageType;
import cn.britenor.kkmembers.module.home.contract.SystemMessageContract;
import cn.britenor.kkmembers.module.home.model.SystemMessageModel;
import cn.britenor.kkmembers.module.home.presenter.SystemMessagePresenter;
import cn.britenor.kkmembers.util.AppUtil;
import cn.britenor.kkmembers.util.DisplayUtil;
import cn.britenor.kkmembers.util.ResourceUtil;
import cn.britenor.kkmembers.widget.popuwindow.CommonPopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 系统消息
 */

public class SystemNewsActivity extends BaseMvpActivity<SystemMessagePresenter, SystemMessageModel> implements SystemMessageContract.ISystemMessageView, BaseQuickAdapter.RequestLoadMoreListener, CommonPopupWindow.ViewInterface {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ll_container)
    LinearLayout ll_container;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.iv_type)
    ImageView iv_type;
    @BindView(R.id.ll_key)
    LinearLayout ll_key;
    @BindView(R.id.et_key)
    EditText et_key;
    @BindView(R.id.iv_key)
    ImageView iv_key;

    @BindView(R.id.srl_system_news)
    SwipeRefreshLayout srl_system_news;
    @BindView(R.id.rv_system_news)
    RecyclerView rv_system_news;
    /**
     * Backs the message list; it is created once in initView with an empty list, and later loads
     * change its data through setNewData or addData rather than replacing the adapter.
     */
    private SystemMessageAdapter systamMessageAdapter;
    private SystemMessageTypeAdapter systemMessageTypeAdapter;
    /**
     * Null until the first type list arrives; getSystemMessageList, the all button and the popup
     * each treat null as not loaded yet and either refetch or do nothing.
     */
    private List<GetSystemMessageType> getSystemMessageTypeList;
    private CommonPopupWindow commonPopupWindow;

    /**
     * page is 1-based: it is set to 1 on every pull, search or filter change and raised by one per
     * load-more. type starts at 0 and only changes through the all button or a popup pick, so the
     * first load after the types arrive sends type 0.
     */
    private int page, type;
    /**
     * Starts empty, so early loads send an empty key; only Enter in et_key, a popup pick or the
     * all button changes it.
     */
    private String seachKey = "";
    private int selectType = 1;//1,全部 2，分类  3，搜索

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar(mToolbar, "最新消息");
        srl_system_news.setColorSchemeColors(ResourceUtil.getColor(R.color.colorApp));
        rv_system_news.setLayoutManager(new LinearLayoutManager(mContext));
        initListener();
        // The adapter is built before any data exists so that load-more and item clicks are wired
        // up only once.
        initAdapter(new ArrayList<GetSystemMessage>());
    }

    private void initListener() {
        srl_system_news.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                srl_system_news.setRefreshing(true);
                // A pull always reloads from page 1 and keeps the current type and search key.
                page = 1;
                getSystemMessageList();
            }
        });
        et_key.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // Only the key press searches, not its release. Only the trimmed text is
                    // stored and the current type is kept. A new search starts again at page 1.
                    seachKey = et_key.getText().toString().trim();
                    page = 1;
                    getSystemMessageList();
                }
                // Returning false lets the EditText still handle the Enter key itself.
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Messages are not requested here directly; the type-list success callback asks for the
        // first page.
        getSystemMessageType();
    }

    /**
     * 拉消息分类
     */
    private void getSystemMessageType() {
        mPresenter.messageTypeList();
    }

    /**
     * 拉消息
     */
    private void getSystemMessageList() {
        // Without a type list, no message request is sent and the type fetch runs instead; its
        // success callback comes back here with page 1. A pull or load-more made before the types
        // arrive therefore turns into a type refetch.
        if (getSystemMessageTypeList == null) {
            getSystemMessageType();
            return;
        }
        mPresenter.getSystemMessageList(page, type, seachKey);
    }

    @NonNull
    @Override
    protected SystemMessagePresenter initPresenter() {
        return SystemMessagePresenter.newInstance();
    }

    private void initAdapter(List<GetSystemMessage> getSystemMessageList) {
        systamMessageAdapter = new SystemMessageAdapter(R.layout.item_system_news, getSystemMessageList);
        systamMessageAdapter.setOnLoadMoreListener(this, rv_system_news);
        systamMessageAdapter.openLoadAnimation();
        rv_system_news.setAdapter(systamMessageAdapter);
        systamMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The detail screen receives only the message id, under the key "id".
                bundle.putInt("id", systamMessageAdapter.getItem(position).getId());
                startActivity(SystemMessageInfoActivity.class, bundle);
            }
        });
    }

    @Override
    public void showSystemMessageTypeListSuccess(List<GetSystemMessageType> getSystemMessageTypes) {
        // The list object is created once and then cleared and refilled in place on later fetches,
        // so it keeps the same reference that the popup adapter is given.
        if (getSystemMessageTypeList == null) {
            getSystemMessageTypeList = new ArrayList<>();
        }
        getSystemMessageTypeList.clear();
        getSystemMessageTypeList.addAll(getSystemMessageTypes);
        // Each successful type fetch restarts the messages at page 1 with the current type and
        // key.
        page = 1;
        getSystemMessageList();
    }

    @Override
    public void showSystemMessageListSuccess(List<GetSystemMessage> getSystemMessageList, boolean isRefresh, boolean isMore) {
        srl_system_news.setRefreshing(false);
        // When isRefresh is true the whole list is replaced; otherwise the new page is appended
        // below the current items.
        if (isRefresh) {
            systamMessageAdapter.setNewData(getSystemMessageList);
        } else {
            systamMessageAdapter.addData(getSystemMessageList);
        }
        // When isMore is false, load-more stops; the true argument to loadMoreEnd hides the
        // end-of-list footer.
        if (isMore) {
            systamMessageAdapter.loadMoreComplete();
        } else {
            systamMessageAdapter.loadMoreEnd(true);
        }
    }

    @Override
    public void showMineSysMineList(BasePage<GetMineSysMsgInfo.RowsBean> list) {

    }

    @Override
    public void showSystemMessageListFailed() {
        // Stops the refresh spinner. The list keeps its current items; a failed load-more puts the
        // page back and shows the retry row.
        srl_system_news.setRefreshing(false);
        // Example: a load-more raised page from 2 to 3 and failed, so page goes back to 2 and the
        // next retry asks for 3 again. A failed page-1 load leaves page at 1.
        if (page > 1) {
            page--;
            systamMessageAdapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request; showSystemMessageListFailed lowers it again if
        // this page fails.
        page++;
        getSystemMessageList();
    }

    @OnClick({R.id.tv_all, R.id.ll_type, R.id.et_key})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all:// 设置全部不可编辑搜索
                // With focus turned off, the search box cannot take focus or show the keyboard
                // until the et_key case turns it back on.
                et_key.setFocusable(false);
                et_key.setFocusableInTouchMode(false);
                if (selectType != 1) {
                    selectType = 1;
                    setSelectTypeView(selectType);
                }
                // Before the type list has loaded, this button only changes the highlight and
                // sends no request.
                if (getSystemMessageTypeList == null) {
                    return;
                }
                // All resets to the first fetched type, or to type 0 with the placeholder label
                // when the list is empty. It also clears the search key before loading page 1.
                if (!getSystemMessageTypeList.isEmpty()) {
                    type = getSystemMessageTypeList.get(0).getId();
                    tv_type.setText(getSystemMessageTypeList.get(0).getType_name());
                } else {
                    type = 0;
                    tv_type.setText("类别");
                }
                et_key.setText("");
                seachKey = "";
                page = 1;
                getSystemMessageList();
                break;
            case R.id.ll_type: // 设置分类不可编辑搜索
                et_key.setFocusable(false);
                et_key.setFocusableInTouchMode(false);
                if (selectType != 2) {
                    selectType = 2;
                    setSelectTypeView(selectType);
                }
                // Picking a category here only opens the popup; the request is sent from the popup
                // item click in getChildView.
                showChoseTypePopu(ll_container);
                break;
            case R.id.et_key://设置搜索，可编辑
                // Tapping the box only makes it editable and opens the keyboard; the search itself
                // runs on Enter.
                if (selectType != 3) {
                    selectType = 3;
                    setSelectTypeView(selectType);
                }
                et_key.setFocusable(true);
                et_key.setFocusableInTouchMode(true);
                et_key.requestFocus();
                et_key.findFocus();
                AppUtil.showSoftInput(et_key);
                break;
        }
    }

    private void setSelectTypeView(int selectType) {
        // Every control is first reset to the unselected style. Then the one matching selectType
        // gets the white background, the normal font color and its alternate icon; any other value
        // leaves all three unselected.
        tv_all.setBackgroundResource(R.drawable.shape_bg_app_radius_border_white_x);
        tv_all.setTextColor(ResourceUtil.getColor(R.color.colorWhite));
        ll_type.setBackgroundResource(R.drawable.shape_bg_app_radius_border_white_x);
        tv_type.setTextColor(ResourceUtil.getColor(R.color.colorWhite));
        iv_type.setImageResource(R.mipmap.down_arrow);
        ll_key.setBackgroundResource(R.drawable.shape_bg_app_radius_border_white_x);
        iv_key.setImageResource(R.mipmap.search_icon);
        et_key.setTextColor(ResourceUtil.getColor(R.color.colorWhite));
        if (selectType == 1) {
            tv_all.setBackgroundResource(R.drawable.shape_bg_white_radius_x);
            tv_all.setTextColor(ResourceUtil.getColor(R.color.colorNormalFont));
        } else if (selectType == 2) {
            ll_type.setBackgroundResource(R.drawable.shape_bg_white_radius_x);
            tv_type.setTextColor(ResourceUtil.getColor(R.color.colorNormalFont));
            iv_type.setImageResource(R.mipmap.down_arrow_back);
        } else if (selectType == 3) {
            ll_key.setBackgroundResource(R.drawable.shape_bg_white_radius_x);
            iv_key.setImageResource(R.mipmap.search_icon_purple);
            et_key.setTextColor(ResourceUtil.getColor(R.color.colorNormalFont));
        }
    }

    private void showChoseTypePopu(View view) {
        // Only one popup shows at a time, and a tap while it is showing is ignored. Otherwise a
        // new popup is built on each open, and this activity's getChildView fills its layout.
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) return;
        //利用构造器模式设置PopupWindow
        commonPopupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popu_system_message_type)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(this)
                .create();
        //弹出PopupWindow
        commonPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The screen is dimmed to half opacity while the popup shows; the dismiss listener puts
        // back full opacity whenever the popup closes.
        DisplayUtil.setWindowBackgroundAlpha(this, 0.5f);
        commonPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DisplayUtil.setWindowBackgroundAlpha(SystemNewsActivity.this, 1f);
            }
        });
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId) {
            case R.layout.popu_system_message_type:
                // Without loaded types, the popup list is left empty.
                if (getSystemMessageTypeList == null) return;
                RecyclerView rv_system_message_type = view.findViewById(R.id.rv_system_message_type);
                rv_system_message_type.setLayoutManager(new LinearLayoutManager(this));
                systemMessageTypeAdapter = new SystemMessageTypeAdapter(R.layout.item_popu_textview, getSystemMessageTypeList);
                rv_system_message_type.setAdapter(systemMessageTypeAdapter);
                systemMessageTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // A pick sets the type and takes whatever text is in the search box as the
                        // key, even if Enter was never pressed. It then closes the popup and
                        // reloads page 1.
                        SystemNewsActivity.this.type = getSystemMessageTypeList.get(position).getId();
                        SystemNewsActivity.this.seachKey = et_key.getText().toString().trim();
                        tv_type.setText(getSystemMessageTypeList.get(position).getType_name());
                        commonPopupWindow.dismiss();
                        page = 1;
                        getSystemMessageList();
                    }
                });
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_news;
    }
}
