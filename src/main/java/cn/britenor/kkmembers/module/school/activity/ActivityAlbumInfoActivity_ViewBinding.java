/*
 * Binds the toolbar, refresh layout and grid of ActivityAlbumInfoActivity to its fields, and
 * clears those fields again on unbind.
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

public class ActivityAlbumInfoActivity_ViewBinding implements Unbinder {
  private ActivityAlbumInfoActivity target;

  @UiThread
  public ActivityAlbumInfoActivity_ViewBinding(ActivityAlbumInfoActivity target) {
    // Uses the activity's whole window as the view tree to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityAlbumInfoActivity_ViewBinding(ActivityAlbumInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view has
    // another type, so a layout mismatch fails at bind time instead of later.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.srl_activity_album_info = Utils.findRequiredViewAsType(source, R.id.srl_activity_album_info, "field 'srl_activity_album_info'", SwipeRefreshLayout.class);
    target.rv_activity_album_info = Utils.findRequiredViewAsType(source, R.id.rv_activity_album_info, "field 'rv_activity_album_info'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAlbumInfoActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.srl_activity_album_info = null;
    target.rv_activity_album_info = null;
  }
}
