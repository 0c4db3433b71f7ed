/*
 * Connects an InteractiveActivity to its layout by finding three views and storing them in its
 * fields, and clears those fields again in unbind, which works only once.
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

public class InteractiveActivity_ViewBinding implements Unbinder {
  private InteractiveActivity target;

  @UiThread
  public InteractiveActivity_ViewBinding(InteractiveActivity target) {
    // Searches the whole window from the decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InteractiveActivity_ViewBinding(InteractiveActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is missing or the view has another
    // type.
    target.rvInteractiveStore = Utils.findRequiredViewAsType(source, R.id.rv_interactive_store, "field 'rvInteractiveStore'", RecyclerView.class);
    target.ivInteractiveCover = Utils.findRequiredViewAsType(source, R.id.iv_interactive_cover, "field 'ivInteractiveCover'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a second unbind throw instead of repeating
    // the work.
    this.target = null;

    target.rvInteractiveStore = null;
    target.ivInteractiveCover = null;
    target.toolbar = null;
  }
}
