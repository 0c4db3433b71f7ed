/*
 * Connects MineLessonActivity's lesson list and toolbar to views found by id. By default it
 * searches the decor view, and the second constructor searches a given root.
 * findRequiredViewAsType throws when an id is absent or has another view type. unbind may run only
 * once and leaves both activity fields null.
 */
package cn.britenor.kkmembers.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

/**
 * Binds MineLessonActivity's list and toolbar.
 * There are no click handlers, so unbind only clears fields.
 */
public class MineLessonActivity_ViewBinding implements Unbinder {
  private MineLessonActivity target;

  @UiThread
  public MineLessonActivity_ViewBinding(MineLessonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineLessonActivity_ViewBinding(MineLessonActivity target, View source) {
    this.target = target;

    target.rcv_lesson = Utils.findRequiredViewAsType(source, R.id.rcv_lesson, "field 'rcv_lesson'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineLessonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so calling unbind again throws instead of silently succeeding.
    this.target = null;

    target.rcv_lesson = null;
    target.toolbar = null;
  }
}
