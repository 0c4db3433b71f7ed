/*
 * Finds RegisterActivity's recycler and toolbar by id and assigns them; unbind nulls both and
 * throws if called twice.
 */
package cn.britenor.kkmembers.module.register.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

/**
 * Binds RegisterActivity's list and toolbar.
 * There are no click handlers, so unbind only clears fields.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.mUserRecycler = Utils.findRequiredViewAsType(source, R.id.rv_user_info, "field 'mUserRecycler'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A repeat call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserRecycler = null;
    target.toolbar = null;
  }
}
