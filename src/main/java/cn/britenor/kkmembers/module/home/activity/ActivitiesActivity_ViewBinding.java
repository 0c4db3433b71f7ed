/*
 * Connects ActivitiesActivity's toolbar, refresh layout and list fields to the views with matching
 * ids, and clears them again. One constructor searches the activity window's decor view; the other
 * searches any given root view. unbind works only once: it nulls its own target first, so a second
 * call throws IllegalStateException instead of writing to a released activity.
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

public class ActivitiesActivity_ViewBinding implements Unbinder {
  private ActivitiesActivity target;

  @UiThread
  public ActivitiesActivity_ViewBinding(ActivitiesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitiesActivity_ViewBinding(ActivitiesActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, naming the
    // field in its message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.srl_activities = Utils.findRequiredViewAsType(source, R.id.srl_activities, "field 'srl_activities'", SwipeRefreshLayout.class);
    target.rv_activities = Utils.findRequiredViewAsType(source, R.id.rv_activities, "field 'rv_activities'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitiesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.srl_activities = null;
    target.rv_activities = null;
  }
}
