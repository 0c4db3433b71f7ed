/*
 * Connects ActivitiesInfoDetailActivity's toolbar and ViewPager fields to the views with matching
 * ids, and clears them again. The single-argument constructor searches the window's decor view.
 * unbind nulls its own target first, so a second call throws IllegalStateException.
 */
package cn.britenor.kkmembers.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

public class ActivitiesInfoDetailActivity_ViewBinding implements Unbinder {
  private ActivitiesInfoDetailActivity target;

  @UiThread
  public ActivitiesInfoDetailActivity_ViewBinding(ActivitiesInfoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitiesInfoDetailActivity_ViewBinding(ActivitiesInfoDetailActivity target,
      View source) {
    this.target = target;

    // Fails with the field's name if the id is absent or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.vp_activity_info_detail = Utils.findRequiredViewAsType(source, R.id.vp_activity_info_detail, "field 'vp_activity_info_detail'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitiesInfoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.vp_activity_info_detail = null;
  }
}
