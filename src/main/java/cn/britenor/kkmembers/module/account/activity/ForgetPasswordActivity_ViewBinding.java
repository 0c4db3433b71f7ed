/*
 * Connects ForgetPasswordActivity's input fields and get-code button to their layout ids. It
 * attaches debouncing click listeners to three views: get-code, back and confirm. Each listener
 * calls the same onClick(View) with the tapped view, and the activity switches on its id. The back
 * and confirm views get listeners only, with no field. unbind nulls the fields and removes all
 * three listeners, and can run only once.
 */
package cn.britenor.kkmembers.module.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * These three fields hold the clickable views so that unbind can remove their listeners.
   */
  private View view2131296844;

  private View view2131296812;

  private View view2131296822;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.et_verify_code = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'tv_get_verify_code' and method 'onClick'");
    target.tv_get_verify_code = Utils.castView(view, R.id.tv_get_verify_code, "field 'tv_get_verify_code'", TextView.class);
    view2131296844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets onClick tell the three views apart by id.
        target.onClick(p0);
      }
    });
    target.et_new_password = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'et_new_password'", EditText.class);
    // Back and confirm are looked up only to attach listeners.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view2131296812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view2131296822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_account = null;
    target.et_verify_code = null;
    target.tv_get_verify_code = null;
    target.et_new_password = null;

    view2131296844.setOnClickListener(null);
    view2131296844 = null;
    view2131296812.setOnClickListener(null);
    view2131296812 = null;
    view2131296822.setOnClickListener(null);
    view2131296822 = null;
  }
}
