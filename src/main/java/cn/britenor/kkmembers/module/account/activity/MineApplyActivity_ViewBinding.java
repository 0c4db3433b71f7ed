/*
 * Binds MineApplyActivity's toolbar and RecyclerView from a source view, using the window's decor
 * view by default, and nulls both in unbind; no click listeners are attached, so unbind has
 * nothing to detach.
 */
package cn.britenor.kkmembers.module.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

public class MineApplyActivity_ViewBinding implements Unbinder {
  private MineApplyActivity target;

  @UiThread
  public MineApplyActivity_ViewBinding(MineApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineApplyActivity_ViewBinding(MineApplyActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvMineApply = Utils.findRequiredViewAsType(source, R.id.rv_mine_apply, "field 'rvMineApply'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineApplyActivity target = this.target;
    // The first call sets target to null, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvMineApply = null;
  }
}
