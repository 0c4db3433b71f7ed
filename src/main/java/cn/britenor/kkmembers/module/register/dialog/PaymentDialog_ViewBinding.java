/*
 * Binds PaymentDialog to its layout. Five views go straight into fields, the confirm view is both
 * stored in tvPaymentConfirm and made clickable, and the two method rows and the close icon are
 * made clickable too. Every listener passes the clicked view to onViewClicked, which tells the
 * four apart by id. Each clickable view is kept in its own field so unbind can detach its
 * listener, and unbind may run only once.
 */
package cn.britenor.kkmembers.module.register.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

public class PaymentDialog_ViewBinding implements Unbinder {
  private PaymentDialog target;

  private View view2131296511;

  private View view2131296430;

  private View view2131296540;

  private View view2131296913;

  @UiThread
  public PaymentDialog_ViewBinding(PaymentDialog target) {
    // Uses the dialog window's decor view as the search root, which requires setContentView to
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentDialog_ViewBinding(final PaymentDialog target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws with the field named in the message, so the layout
    // must contain every bound view.
    target.ivAlipayStatus = Utils.findRequiredViewAsType(source, R.id.iv_alipay_status, "field 'ivAlipayStatus'", ImageView.class);
    target.ivWechatStatus = Utils.findRequiredViewAsType(source, R.id.iv_wechat_status, "field 'ivWechatStatus'", ImageView.class);
    target.tvLessonName = Utils.findRequiredViewAsType(source, R.id.tv_lesson_name, "field 'tvLessonName'", TextView.class);
    target.tvLessonPrice = Utils.findRequiredViewAsType(source, R.id.tv_lesson_price, "field 'tvLessonPrice'", TextView.class);
    target.tvLessonTime = Utils.findRequiredViewAsType(source, R.id.tv_lesson_time, "field 'tvLessonTime'", TextView.class);
    // Found once as a plain View and cast afterwards, so the same view serves both the field and
    // the click binding. The description names both, so a failure message points at either one.
    view = Utils.findRequiredView(source, R.id.tv_payment_confirm, "field 'tvPaymentConfirm' and method 'onViewClicked'");
    target.tvPaymentConfirm = Utils.castView(view, R.id.tv_payment_confirm, "field 'tvPaymentConfirm'", TextView.class);
    view2131296913 = view;
    // Passes the clicked view p0 on because onViewClicked switches on its id. The debouncing base
    // class drops a repeat click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay, "method 'onViewClicked'");
    view2131296511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onViewClicked'");
    view2131296540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_close goes to the same method, where its case dismisses the dialog.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view2131296430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.ivAlipayStatus = null;
    target.ivWechatStatus = null;
    target.tvLessonName = null;
    target.tvLessonPrice = null;
    target.tvLessonTime = null;
    target.tvPaymentConfirm = null;

    // Detaching each listener releases the anonymous class that refers to the dialog.
    view2131296913.setOnClickListener(null);
    view2131296913 = null;
    view2131296511.setOnClickListener(null);
    view2131296511 = null;
    view2131296540.setOnClickListener(null);
    view2131296540 = null;
    view2131296430.setOnClickListener(null);
    view2131296430 = null;
  }
}
