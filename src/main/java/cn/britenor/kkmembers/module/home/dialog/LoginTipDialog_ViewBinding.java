/*
 * Wires tv_login and iv_close of LoginTipDialog to onLogin and onClose through debouncing
 * listeners. The dialog has no bound view fields, so the two views are kept here only so that
 * unbind can clear their listeners. unbind throws if it is called a second time.
 */
package cn.britenor.kkmembers.module.home.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

public class LoginTipDialog_ViewBinding implements Unbinder {
  private LoginTipDialog target;

  private View tvLoginView;
  private View ivCloseView;

  @UiThread
  public LoginTipDialog_ViewBinding(LoginTipDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginTipDialog_ViewBinding(final LoginTipDialog target, View source) {
    this.target = target;

    // Both ids must stay in dialog_login_tip, because a required lookup throws when its view is
    // absent; the quoted text names the method in that error.
    tvLoginView = Utils.findRequiredView(source, R.id.tv_login, "method 'onLogin'");
    tvLoginView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
    ivCloseView = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
    ivCloseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the listeners are cleared, so a repeat call fails at the check
    // above rather than on already-nulled views.
    target = null;

    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
