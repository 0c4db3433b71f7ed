/*
 * Shared screen base. It ties each activity to AppManager and the RxLifecycle binding, owns one
 * lazily built loading dialog, configures Toolbar titles, and forwards TakePhoto's lifecycle and
 * result calls. TakePhoto is given onCreate, onSaveInstanceState and onActivityResult before the
 * superclass handles them, so picked photos come back through takeSuccess, takeFail or takeCancel.
 * Subclasses supply getLayoutId and may override the initView, attachPresenter and initData hooks.
 * onDestroy undoes the dialog, pending Handler posts and the AppManager entry.
 */
package cn.britenor.kkmembers.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.TResult;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import cn.britenor.kkmembers.app.AppManager;
import cn.britenor.kkmembers.util.DisplayUtil;
import cn.britenor.kkmembers.util.StringUtil;
import cn.britenor.kkmembers.util.ToastUtil;

/**
 * 描述：Activity基类. onCreate sets getLayoutId() as content, binds ButterKnife, registers with
 * AppManager, then runs initView and initData.
 */
public abstract class BaseActivity extends RxAppCompatActivity implements IBaseView, TakePhoto.TakeResultListener {
    /**
     * Right-hand toolbar actions for initTitleBar(toolbar, title, hideBack, subTitle); 1 = logout.
     */
    private static final String[] SUB_TITLES = {"", "退出登录"};

    /**
     * Set to this at the start of onCreate, so it is null only before onCreate runs.
     */
    protected Context mContext;
    /**
     * Bound to the main looper. All of its callbacks are removed in onDestroy, so posted work
     * never runs on a destroyed screen.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Built on first use by getTakePhoto(); read it through that method, never directly.
     */
    private TakePhoto mTakePhoto;
    /**
     * The dialog and its text view are created together on the first showLoadingDialog call and
     * reused afterwards.
     */
    private Dialog mLoadingDialog;
    private TextView mLoadingText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // TakePhoto restores its saved state before the layout and initView, so a photo flow
        // interrupted by process death can resume.
        getTakePhoto().onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because ButterKnife looks up views in the inflated
        // layout.
        ButterKnife.bind(this);
        // Registration happens before initView, so AppManager already sees this screen while
        // subclasses set it up.
        AppManager.getInstance().addActivity(this);
        initView(savedInstanceState);
        attachPresenter();
        initData();
    }

    protected abstract int getLayoutId();

    protected void initView(Bundle savedInstanceState) {
    }

    /**
     * Runs between initView and initData; BaseMvpActivity attaches its presenter here.
     */
    protected void attachPresenter() {
    }

    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the dialog here keeps its window from outliving the activity it belongs to.
        dismissLoadingDialog();
        // A null token removes every pending callback and message posted through mHandler.
        mHandler.removeCallbacksAndMessages(null);
        AppManager.getInstance().removeActivity(this);
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    /**
     * A null bundle starts the activity with no extras.
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * The result arrives in onActivityResult, which gives TakePhoto the first look before the
     * superclass.
     */
    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Sets the title and a back arrow that calls toolBarBack(); safe to call again.
     */
    protected void initTitleBar(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
        // Uses the back-arrow drawable bundled with appcompat.
        toolbar.setNavigationIcon(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolBarBack();
            }
        });
    }

    /**
     * bgColor is a color value, not a resource id, because setBackgroundColor takes the ARGB int.
     */
    protected void initTitleBar(Toolbar toolbar, String title, int bgColor) {
        initTitleBar(toolbar, title);
        toolbar.setBackgroundColor(bgColor);
    }

    /**
     * hideBack removes the back arrow; subTitle picks the right-hand action from SUB_TITLES,
     * whose click calls onSubTitleClick().
     */
    protected void initTitleBar(Toolbar toolbar, String title, boolean hideBack, int subTitle) {
        initTitleBar(toolbar, title);
        if (hideBack) {
            // Only the icon is cleared; the click listener set by the two-argument overload stays
            // but has nothing to tap.
            toolbar.setNavigationIcon(null);
        }
        // Clearing first means calling this again replaces the action instead of adding a second
        // menu item.
        toolbar.getMenu().clear();
        // subTitle must be 0 or 1. Index 0 adds an item with an empty title; any other value
        // throws ArrayIndexOutOfBoundsException.
        toolbar.getMenu().add(SUB_TITLES[subTitle]).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                onSubTitleClick();
                // Returning true marks the click as handled.
                return true;
            }
        });
    }

    /**
     * Default does nothing; screens that show a right-hand action override it.
     */
    protected void onSubTitleClick() {
    }

    /**
     * Toolbar back arrow. Finishes directly: some screens route onBackPressed() here.
     */
    public void toolBarBack() {
        finish();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog(null);
    }

    @Override
    public void showLoadingDialog(String msg) {
        // Nothing is shown once the activity is finishing, since its window is going away.
        if (isFinishing()) {
            return;
        }
        // First call builds a vertical, centred layout with 20dp padding: a spinner above a text
        // line.
        if (mLoadingDialog == null) {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            int padding = DisplayUtil.dp2px(20);
            layout.setPadding(padding, padding, padding, padding);
            layout.addView(new ProgressBar(this));
            mLoadingText = new TextView(this);
            layout.addView(mLoadingText);
            mLoadingDialog = new Dialog(this);
            mLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mLoadingDialog.setContentView(layout);
            // Outside touches do not close the dialog, but the Dialog default still lets the back
            // key cancel it.
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingText.setText(msg);
        // Empty or null text hides the label. showLoadingDialog() passes null, so only the spinner
        // shows.
        mLoadingText.setVisibility(StringUtil.isEmpty(msg) ? View.GONE : View.VISIBLE);
        // Repeated calls just update the text, without showing the dialog twice.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        // Does nothing when the dialog was never built or is already hidden.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Only hides the keyboard: subclasses route onBackPressed() here, so it must not finish.
     */
    @Override
    public void back() {
        hideKeyBord();
    }

    @Override
    public void hideKeyBord() {
        // Without a focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        // Delegates to RxLifecycle, which ends a bound stream at the lifecycle event matching the
        // one where it was subscribed.
        return bindToLifecycle();
    }

    public TakePhoto getTakePhoto() {
        if (mTakePhoto == null) {
            // The activity is both the host and the TakeResultListener, so results land in
            // takeSuccess, takeFail and takeCancel below.
            mTakePhoto = new TakePhotoImpl(this, this);
        }
        return mTakePhoto;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // TakePhoto writes its state before the superclass saves the rest of the bundle.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto sees every result first and handles the request codes it started itself.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // A failure message from TakePhoto is shown as a toast.
        showToast(msg);
    }

    @Override
    public void takeCancel() {
    }
}
