/*
 * Base for presenters holding a model, a view and an RxManager; attachMV stores model and view,
 * then calls onStart, and detachMV clears all three references.
 */
package cn.britenor.kkmembers.base;

import android.support.annotation.NonNull;

import cn.britenor.kkmembers.rx.RxManager;

/**
 * 描述：Presenter基类
 */

public abstract class BasePresenter<M,V> {
    protected M mIModel;
    protected V mIView;
    //RxJava管理类
    protected RxManager mRxManager = new RxManager();

    /**
     * 绑定 Model 和 View
     */
    public void attachMV(@NonNull M mIModel, @NonNull V mIView){
        this.mIModel = mIModel;
        this.mIView = mIView;
        // Called last, so onStart can use both fields.
        onStart();
    }

    public abstract M getModel();

    /**
     * 初始化工作
     */
    public abstract void onStart();

    public void detachMV(){
        this.mIModel = null;
        this.mIView = null;
        this.mRxManager = null;
    }

}
