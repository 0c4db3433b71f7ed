/*
 * Connects a JoinActivity to its layout. It stores the toolbar in the activity's field and gives
 * tv_join_apply and tv_store_join debouncing listeners that both call onViewClicked with the
 * tapped view. The two views are kept in fields so unbind can detach those listeners. unbind works
 * once and throws on a second call.
 */
package cn.britenor.kkmembers.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

public class JoinActivity_ViewBinding implements Unbinder {
  private JoinActivity target;

  private View view2131296874;
  private View view2131296943;

  @UiThread
  public JoinActivity_ViewBinding(JoinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinActivity_ViewBinding(final JoinActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // One local variable is reused for both lookups, and each result is copied into its own field
    // before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_join_apply, "method 'onViewClicked'");
    view2131296874 = view;
    // A quick repeat tap is dropped by the debouncing listener before it reaches onViewClicked, so
    // one tap starts one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store_join, "method 'onViewClicked'");
    view2131296943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    // Detaching the listeners releases the captured target from views that may outlive this
    // binding.
    view2131296874.setOnClickListener(null);
    view2131296874 = null;
    view2131296943.setOnClickListener(null);
    view2131296943 = null;
  }
}
