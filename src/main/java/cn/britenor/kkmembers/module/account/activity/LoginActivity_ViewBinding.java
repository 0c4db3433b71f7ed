/*
 * Connects LoginActivity's fields and click handlers to views found inside a source view, and
 * undoes those links in unbind. The one-argument constructor uses the activity window's decor view
 * as the source. Every lookup goes through the required-view helpers, so a layout missing any of
 * these ids fails at bind time. Each click is handled by a DebouncingOnClickListener that calls
 * the matching activity method, and the clickable views are kept in the numbered fields so unbind
 * can remove their listeners.
 */
package cn.britenor.kkmembers.module.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each numbered field keeps one clickable view for unbind to clear; forgot-password and login
   * both call onClick, which picks the branch by view id.
   */
  private View view2131296952;
  private View view2131296953;
  private View view2131296843;
  private View view2131296892;
  private View view2131296919;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.cb_remember_me = Utils.findRequiredViewAsType(source, R.id.cb_remember_me, "field 'cb_remember_me'", CheckBox.class);
    target.cb_agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
    // This view is both a bound field and a click target, so it is looked up once with
    // findRequiredView and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'tv_user_agreement' and method 'onClickUserAgreement'");
    target.tv_user_agreement = Utils.castView(view, R.id.tv_user_agreement, "field 'tv_user_agreement'", TextView.class);
    view2131296952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickUserAgreement(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement2, "field 'tv_user_agreement2' and method 'onClickPrivacyPolicy'");
    target.tv_user_agreement2 = Utils.castView(view, R.id.tv_user_agreement2, "field 'tv_user_agreement2'", TextView.class);
    view2131296953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickPrivacyPolicy(v);
      }
    });
    // The forgot-password and login views only take clicks; no field on the activity points to
    // them.
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onClick'");
    view2131296843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    view2131296892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'register'");
    view2131296919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.register();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // The first call sets target to null, so any later call throws instead of clearing the
    // bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so it no longer holds the views once unbinding is
    // done.
    target.toolbar = null;
    target.et_account = null;
    target.et_password = null;
    target.cb_remember_me = null;
    target.cb_agree = null;
    target.tv_user_agreement = null;
    target.tv_user_agreement2 = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable after unbind.
    view2131296952.setOnClickListener(null);
    view2131296952 = null;
    view2131296953.setOnClickListener(null);
    view2131296953 = null;
    view2131296843.setOnClickListener(null);
    view2131296843 = null;
    view2131296892.setOnClickListener(null);
    view2131296892 = null;
    view2131296919.setOnClickListener(null);
    view2131296919 = null;
  }
}
