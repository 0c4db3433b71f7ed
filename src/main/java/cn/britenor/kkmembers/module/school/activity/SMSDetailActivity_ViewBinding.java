/*
 * Connects SMSDetailActivity's four annotated view fields to views found by id and routes taps on
 * the send button to its onClick. The one-argument constructor searches the activity's whole
 * window. unbind clears the fields, detaches the click listener and drops this object's
 * references, after which a second call throws.
 */
package cn.britenor.kkmembers.module.school.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

public class SMSDetailActivity_ViewBinding implements Unbinder {
  private SMSDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener installed in the constructor.
   */
  private View tvSendView;

  @UiThread
  public SMSDetailActivity_ViewBinding(SMSDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SMSDetailActivity_ViewBinding(final SMSDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.srl_sms_detail = Utils.findRequiredViewAsType(source, R.id.srl_sms_detail, "field 'srl_sms_detail'", SwipeRefreshLayout.class);
    target.rv_sms_detail = Utils.findRequiredViewAsType(source, R.id.rv_sms_detail, "field 'rv_sms_detail'", RecyclerView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClick'");
    tvSendView = view;
    // DebouncingOnClickListener ignores further taps until the current one has been dispatched, so
    // a quick burst of taps on send is not passed to onClick as separate clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SMSDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.srl_sms_detail = null;
    target.rv_sms_detail = null;
    target.et_content = null;

    // The listener is removed before the reference is dropped; otherwise the send view would keep
    // calling onClick on a target whose fields are now null.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
