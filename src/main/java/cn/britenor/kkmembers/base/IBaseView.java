/*
 * Declares the UI actions a view offers: toasts, loading dialogs, going back, hiding the keyboard
 * and binding Rx streams to its lifecycle.
 */
package cn.britenor.kkmembers.base;

import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * 描述：基类view封装
 */

public interface IBaseView {
    /**
     * 全局显示Toast
     */
    void showToast(String msg);

    /**
     * 显示加载弹框dialog
     */
    void showLoadingDialog(String msg);
    /**
     * Overload that takes no message text.
     */
    void showLoadingDialog(); //显示加载对话框
    void dismissLoadingDialog();//隐藏对话框

    void back();

    void hideKeyBord(); //隐藏键盘
    /**
     * 绑定生命周期
     */
    <T> LifecycleTransformer<T> bindToLife();
}
