package cn.britenor.kkmembers.base;

import android.support.annotation.NonNull;

/**
 * 描述：MVP Activity基类. The presenter is attached after initView and before initData, and
 * detached in onDestroy.
 */
@SuppressWarnings("unchecked")
public abstract class BaseMvpActivity<P extends BasePresenter, M extends IBaseModel> extends BaseActivity {
    protected P mPresenter;

    @NonNull
    protected abstract P initPresenter();

    @Override
    protected void attachPresenter() {
        mPresenter = initPresenter();
        mPresenter.attachMV(mPresenter.getModel(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachMV();
        }
    }
}
