/*
 * Binds DiscountActivity's two RecyclerViews, two section headings and toolbar from the layout,
 * and clears them again in unbind. No click listeners are attached here, so unbinding only nulls
 * the activity's fields.
 */
package cn.britenor.kkmembers.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

public class DiscountActivity_ViewBinding implements Unbinder {
  private DiscountActivity target;

  @UiThread
  public DiscountActivity_ViewBinding(DiscountActivity target) {
    // The decor view is the lookup root, so all five ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountActivity_ViewBinding(DiscountActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type, so the layout must contain all five views.
    target.rvLessonDiscount = Utils.findRequiredViewAsType(source, R.id.rv_mine_lesson_discount, "field 'rvLessonDiscount'", RecyclerView.class);
    target.rvStoreDiscount = Utils.findRequiredViewAsType(source, R.id.rv_mine_store_discount, "field 'rvStoreDiscount'", RecyclerView.class);
    target.tvLessonDiscount = Utils.findRequiredViewAsType(source, R.id.tv_lesson_discount, "field 'tvLessonDiscount'", TextView.class);
    target.tvStoreDiscount = Utils.findRequiredViewAsType(source, R.id.tv_store_discount, "field 'tvStoreDiscount'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountActivity target = this.target;
    // Guards against a second unbind: target is nulled below, so a repeat call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLessonDiscount = null;
    target.rvStoreDiscount = null;
    target.tvLessonDiscount = null;
    target.tvStoreDiscount = null;
    target.toolbar = null;
  }
}
