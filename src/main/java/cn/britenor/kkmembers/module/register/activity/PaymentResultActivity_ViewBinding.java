/*
 * Connects the five view fields and the bottom button click of PaymentResultActivity to views
 * found by resource id, and undoes this on unbind. The bottom button is looked up once and serves
 * both as the tv_confirm field and as the click source. Its view is kept so that unbind can detach
 * the listener.
 */
package cn.britenor.kkmembers.module.register.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

public class PaymentResultActivity_ViewBinding implements Unbinder {
  private PaymentResultActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the bottom button.
   */
  private View view2131296813;

  @UiThread
  public PaymentResultActivity_ViewBinding(PaymentResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentResultActivity_ViewBinding(final PaymentResultActivity target, View source) {
    this.target = target;

    View view;
    target.iv_result = Utils.findRequiredViewAsType(source, R.id.ivv_result, "field 'iv_result'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // One lookup serves both the field and the click; the quoted text names both in any
    // missing-view error.
    view = Utils.findRequiredView(source, R.id.tv_bottom_confirm, "field 'tv_confirm' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before it is assigned to tv_confirm.
    target.tv_confirm = Utils.castView(view, R.id.tv_bottom_confirm, "field 'tv_confirm'", TextView.class);
    view2131296813 = view;
    // Clicks that arrive before the debouncing listener's posted reset runs are dropped, so a fast
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tv_result_one = Utils.findRequiredViewAsType(source, R.id.tv_result_one, "field 'tv_result_one'", TextView.class);
    target.tv_result_two = Utils.findRequiredViewAsType(source, R.id.tv_result_two, "field 'tv_result_two'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentResultActivity target = this.target;
    // A second unbind throws. The target is cleared first so this binding no longer holds the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_result = null;
    target.toolbar = null;
    target.tv_confirm = null;
    target.tv_result_one = null;
    target.tv_result_two = null;

    // Removing the listener drops the reference its anonymous class holds to the activity.
    view2131296813.setOnClickListener(null);
    view2131296813 = null;
  }
}
