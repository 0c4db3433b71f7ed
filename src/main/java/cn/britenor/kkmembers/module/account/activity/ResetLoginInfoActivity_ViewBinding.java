/*
 * Connects the reset-login-info screen's three text fields and two clickable views to its activity
 * through ButterKnife, and undoes that in unbind. The constructor looks up each view under the
 * given root and fails if one is absent. It keeps the two clickable views so their listeners can
 * be removed later, and sends both clicks to the activity's one onClick. unbind works once; a
 * second call throws because target has already been cleared.
 */
package cn.britenor.kkmembers.module.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

public class ResetLoginInfoActivity_ViewBinding implements Unbinder {
  private ResetLoginInfoActivity target;

  private View view2131296812;

  private View view2131296822;

  @UiThread
  public ResetLoginInfoActivity_ViewBinding(ResetLoginInfoActivity target) {
    // Uses the window's decor view as the root, so lookups search the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetLoginInfoActivity_ViewBinding(final ResetLoginInfoActivity target, View source) {
    this.target = target;

    View view;
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.et_new_password = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'et_new_password'", EditText.class);
    target.et_confirm_password = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'et_confirm_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    // Kept so unbind can remove the listener. Both clickable views call the same onClick and pass
    // the clicked view as its argument.
    view2131296812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view2131296822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetLoginInfoActivity target = this.target;
    // Clearing target first means a second unbind stops here instead of setting the fields to null
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_account = null;
    target.et_new_password = null;
    target.et_confirm_password = null;

    // The anonymous listeners hold the activity as target, so removing them drops that reference.
    view2131296812.setOnClickListener(null);
    view2131296812 = null;
    view2131296822.setOnClickListener(null);
    view2131296822 = null;
  }
}
