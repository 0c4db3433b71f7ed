/*
 * Connects ChildrenActivity's annotated fields to views found by id, wires the add button's click
 * to onAdd, and undoes both in unbind. The one-argument constructor searches the window's decor
 * view, so it must run after the content view is set.
 */
package cn.britenor.kkmembers.module.register.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

public class ChildrenActivity_ViewBinding implements Unbinder {
  private ChildrenActivity target;

  private View tvAddChildView;

  @UiThread
  public ChildrenActivity_ViewBinding(ChildrenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChildrenActivity_ViewBinding(final ChildrenActivity target, View source) {
    this.target = target;

    View view;
    target.rvChildList = Utils.findRequiredViewAsType(source, R.id.rv_child_list, "field 'rvChildList'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The add button is both a field and a click target, so it is looked up once and kept in
    // tvAddChildView for unbind to detach.
    view = Utils.findRequiredView(source, R.id.tv_add_child, "field 'tvAddChild' and method 'onAdd'");
    target.tvAddChild = Utils.castView(view, R.id.tv_add_child, "field 'tvAddChild'", TextView.class);
    tvAddChildView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has handled, so a
    // quick double tap opens the add screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildrenActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChildList = null;
    target.toolbar = null;
    target.tvAddChild = null;

    tvAddChildView.setOnClickListener(null);
    tvAddChildView = null;
  }
}
