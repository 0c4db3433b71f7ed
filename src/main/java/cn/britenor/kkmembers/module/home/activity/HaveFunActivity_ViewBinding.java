/*
 * Connects HaveFunActivity's store list, cover image and toolbar to their views under a root view,
 * and nulls those fields in unbind. Only fields are bound, with no listeners, so unbind has
 * nothing else to detach.
 */
package cn.britenor.kkmembers.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

public class HaveFunActivity_ViewBinding implements Unbinder {
  private HaveFunActivity target;

  @UiThread
  public HaveFunActivity_ViewBinding(HaveFunActivity target) {
    // Searches from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HaveFunActivity_ViewBinding(HaveFunActivity target, View source) {
    this.target = target;

    target.rvHaveFunStore = Utils.findRequiredViewAsType(source, R.id.rv_have_fun_store, "field 'rvHaveFunStore'", RecyclerView.class);
    target.ivHaveFunCover = Utils.findRequiredViewAsType(source, R.id.iv_have_fun_cover, "field 'ivHaveFunCover'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HaveFunActivity target = this.target;
    // unbind is single-use: the first call nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHaveFunStore = null;
    target.ivHaveFunCover = null;
    target.toolbar = null;
  }
}
