/*
 * Base for presenter-backed fragments. The presenter is created once in onCreate and detached in
 * onDestroy, not onDestroyView, so it survives the fragment's view being torn down and rebuilt.
 * Loading-dialog and keyboard requests go to the host activity when it implements IBaseView and
 * are dropped otherwise. Toasts go straight through ToastUtil.
 */
package cn.britenor.kkmembers.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;
import cn.britenor.kkmembers.util.ToastUtil;

/**
 * 描述：MVP Fragment基类. The presenter is attached in onCreate; the view is inflated from
 * getLayoutId() and bound, then initView and initData run. Dialogs go through the activity.
 */
@SuppressWarnings("unchecked")
public abstract class BaseMvpFragment<P extends BasePresenter, M extends IBaseModel> extends RxFragment implements IBaseView {
    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    protected Context mContext;
    protected P mPresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter receives its own model and this fragment as its view, before any view
        // exists.
        mPresenter = initPresenter();
        mPresenter.attachMV(mPresenter.getModel(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These hooks run on every view creation, for example when the fragment returns from the
        // back stack, while the presenter stays the same instance.
        initView(view, savedInstanceState);
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachMV();
        }
    }

    protected abstract int getLayoutId();

    @NonNull
    protected abstract P initPresenter();

    protected void initView(View view, Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        // The host activity serves as the Intent's context.
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showLoadingDialog(String msg) {
        // instanceof is false for a null activity, so calls made while detached do nothing.
        if (getActivity() instanceof IBaseView) {
            ((IBaseView) getActivity()).showLoadingDialog(msg);
        }
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog(null);
    }

    @Override
    public void dismissLoadingDialog() {
        if (getActivity() instanceof IBaseView) {
            ((IBaseView) getActivity()).dismissLoadingDialog();
        }
    }

    /**
     * Fragments do nothing on back by default.
     */
    @Override
    public void back() {
    }

    @Override
    public void hideKeyBord() {
        // Forwarding to the activity lets it hide the keyboard using its current focus.
        if (getActivity() instanceof IBaseView) {
            ((IBaseView) getActivity()).hideKeyBord();
        }
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        return bindToLifecycle();
    }
}
