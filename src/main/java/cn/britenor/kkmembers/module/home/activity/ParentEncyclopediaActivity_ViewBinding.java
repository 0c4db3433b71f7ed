/*
 * Looks up the toolbar, swipe-refresh layout and recycler view of ParentEncyclopediaActivity
 * inside a root view and writes them into that activity's fields. unbind clears those fields
 * again. Binding happens once, in a constructor, and unbind may run only once after it.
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

public class ParentEncyclopediaActivity_ViewBinding implements Unbinder {
  private ParentEncyclopediaActivity target;

  @UiThread
  public ParentEncyclopediaActivity_ViewBinding(ParentEncyclopediaActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParentEncyclopediaActivity_ViewBinding(ParentEncyclopediaActivity target, View source) {
    this.target = target;

    // Fails with an exception if the id is absent or the view found is not of the requested class.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.srl_parent_encyclopedia = Utils.findRequiredViewAsType(source, R.id.srl_parent_encyclopedia, "field 'srl_parent_encyclopedia'", SwipeRefreshLayout.class);
    target.rv_parent_encyclopedia = Utils.findRequiredViewAsType(source, R.id.rv_parent_encyclopedia, "field 'rv_parent_encyclopedia'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentEncyclopediaActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.srl_parent_encyclopedia = null;
    target.rv_parent_encyclopedia = null;
  }
}
