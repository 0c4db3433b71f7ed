/*
 * Connects SMSActivity's annotated view fields to views found by id and clears them again in
 * unbind. The one-argument constructor searches the activity's whole window.
 * findRequiredViewAsType throws if an id is missing or the view has another type, and its message
 * names the field.
 */
package cn.britenor.kkmembers.module.school.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

public class SMSActivity_ViewBinding implements Unbinder {
  private SMSActivity target;

  @UiThread
  public SMSActivity_ViewBinding(SMSActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SMSActivity_ViewBinding(SMSActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.srl_sms = Utils.findRequiredViewAsType(source, R.id.srl_sms, "field 'srl_sms'", SwipeRefreshLayout.class);
    target.rv_sms = Utils.findRequiredViewAsType(source, R.id.rv_sms, "field 'rv_sms'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SMSActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.srl_sms = null;
    target.rv_sms = null;
  }
}
