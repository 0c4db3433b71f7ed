/*
 * Connects the four view fields and the confirm click of ModifyChildrenInfoActivity to views found
 * by resource id, and clears them again on unbind. The one-argument constructor searches the
 * activity's decor view. The confirm view is kept so that unbind can remove its listener.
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

public class ModifyChildrenInfoActivity_ViewBinding implements Unbinder {
  private ModifyChildrenInfoActivity target;

  /**
   * Kept only so that unbind can detach the confirm listener.
   */
  private View view2131296898;

  @UiThread
  public ModifyChildrenInfoActivity_ViewBinding(ModifyChildrenInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyChildrenInfoActivity_ViewBinding(final ModifyChildrenInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the id or the view is of another type; the quoted text names the
    // field in that error.
    target.rvChildInfo = Utils.findRequiredViewAsType(source, R.id.rv_child_info, "field 'rvChildInfo'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvDeleteChild = Utils.findRequiredViewAsType(source, R.id.tv_delete_child, "field 'tvDeleteChild'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_modify_confirm, "method 'onConfirm'");
    view2131296898 = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted reset runs, so a quick
    // double tap calls onConfirm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyChildrenInfoActivity target = this.target;
    // A second unbind throws. The target is cleared first so this binding no longer holds the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChildInfo = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.tvDeleteChild = null;

    view2131296898.setOnClickListener(null);
    view2131296898 = null;
  }
}
