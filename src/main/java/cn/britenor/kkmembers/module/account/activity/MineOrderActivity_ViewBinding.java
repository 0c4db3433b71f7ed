/*
 * Connects MineOrderActivity's toolbar and order list fields to views found by id, searching the
 * decor view unless a root view is given. A missing id or a wrong view type makes
 * findRequiredViewAsType throw, so the layout must match these fields. unbind works once and
 * clears both fields.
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

/**
 * Binds MineOrderActivity's toolbar and list.
 * There are no click handlers, so unbind only clears fields.
 */
public class MineOrderActivity_ViewBinding implements Unbinder {
  private MineOrderActivity target;

  @UiThread
  public MineOrderActivity_ViewBinding(MineOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineOrderActivity_ViewBinding(MineOrderActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvMineOrder = Utils.findRequiredViewAsType(source, R.id.rv_mine_order, "field 'rvMineOrder'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind throws IllegalStateException instead of clearing again.
    this.target = null;

    target.toolbar = null;
    target.rvMineOrder = null;
  }
}
