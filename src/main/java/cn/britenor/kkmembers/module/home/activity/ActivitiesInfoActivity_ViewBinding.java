/*
 * Connects ActivitiesInfoActivity's toolbar, refresh layout and grid fields to the views with
 * matching ids, and clears them again. The single-argument constructor searches the window's decor
 * view, and the other searches a given root view. unbind nulls its own target before the fields,
 * so a second call throws IllegalStateException.
 */
package cn.britenor.kkmembers.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

public class ActivitiesInfoActivity_ViewBinding implements Unbinder {
  private ActivitiesInfoActivity target;

  @UiThread
  public ActivitiesInfoActivity_ViewBinding(ActivitiesInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitiesInfoActivity_ViewBinding(ActivitiesInfoActivity target, View source) {
    this.target = target;

    // Fails with the field's name if the id is missing or the view has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.srl_activity_info = Utils.findRequiredViewAsType(source, R.id.srl_activity_info, "field 'srl_activity_info'", SwipeRefreshLayout.class);
    target.rv_activity_info = Utils.findRequiredViewAsType(source, R.id.rv_activity_info, "field 'rv_activity_info'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitiesInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.srl_activity_info = null;
    target.rv_activity_info = null;
  }
}
