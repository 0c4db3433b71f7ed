/*
 * Binds the toolbar and pager of ActivityAlbumInfoDetailActivity to its fields, and clears those
 * fields again on unbind.
 */
package cn.britenor.kkmembers.module.school.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

public class ActivityAlbumInfoDetailActivity_ViewBinding implements Unbinder {
  private ActivityAlbumInfoDetailActivity target;

  @UiThread
  public ActivityAlbumInfoDetailActivity_ViewBinding(ActivityAlbumInfoDetailActivity target) {
    // Uses the activity's whole window as the view tree to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityAlbumInfoDetailActivity_ViewBinding(ActivityAlbumInfoDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view has
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.vp_activity_album_info_detail = Utils.findRequiredViewAsType(source, R.id.vp_activity_album_info_detail, "field 'vp_activity_album_info_detail'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAlbumInfoDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.vp_activity_album_info_detail = null;
  }
}
