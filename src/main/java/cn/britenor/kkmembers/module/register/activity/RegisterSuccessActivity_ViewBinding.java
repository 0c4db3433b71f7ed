/*
 * Connects RegisterSuccessActivity to its layout. It looks up the background image into bg and
 * routes clicks on the login-now view to loginNow. The clickable view is kept in a field so unbind
 * can detach its listener, and unbind may run only once.
 */
package cn.britenor.kkmembers.module.register.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

public class RegisterSuccessActivity_ViewBinding implements Unbinder {
  private RegisterSuccessActivity target;

  private View view2131296893;

  /**
   * Searches from the activity window's decor view, so the activity's content view must already be
   * set.
   */
  @UiThread
  public RegisterSuccessActivity_ViewBinding(RegisterSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterSuccessActivity_ViewBinding(final RegisterSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not an ImageView, and the message names field 'bg'.
    target.bg = Utils.findRequiredViewAsType(source, R.id.iv_register_success, "field 'bg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_now, "method 'loginNow'");
    view2131296893 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap does not start login twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginNow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterSuccessActivity target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg = null;

    view2131296893.setOnClickListener(null);
    view2131296893 = null;
  }
}
