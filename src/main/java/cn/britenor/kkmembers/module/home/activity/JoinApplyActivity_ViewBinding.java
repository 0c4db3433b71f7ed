/*
 * Connects JoinApplyActivity's annotated fields and its save click to views found in a given root,
 * and clears them again on unbind. Each lookup uses ButterKnife's required-view helpers, which
 * throw when an id is missing or has the wrong type. The save view is kept in a field so unbind
 * can remove its click listener; calling unbind a second time throws.
 */
package cn.britenor.kkmembers.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

public class JoinApplyActivity_ViewBinding implements Unbinder {
  private JoinApplyActivity target;

  private View view2131296928;

  @UiThread
  public JoinApplyActivity_ViewBinding(JoinApplyActivity target) {
    // With no root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinApplyActivity_ViewBinding(final JoinApplyActivity target, View source) {
    this.target = target;

    View view;
    target.rvJoinApply = Utils.findRequiredViewAsType(source, R.id.rv_join_apply, "field 'rvJoinApply'", RecyclerView.class);
    target.etLeaveMsg = Utils.findRequiredViewAsType(source, R.id.et_leave_msg, "field 'etLeaveMsg'", EditText.class);
    target.llLeaveMsg = Utils.findRequiredViewAsType(source, R.id.ll_leave_msg, "field 'llLeaveMsg'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_save_now, "method 'onSave'");
    view2131296928 = view;
    // ButterKnife's debouncing listener drops repeat clicks that come in quick succession, so
    // onSave is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail with the exception above.
    this.target = null;

    target.rvJoinApply = null;
    target.etLeaveMsg = null;
    target.llLeaveMsg = null;
    target.toolbar = null;

    view2131296928.setOnClickListener(null);
    view2131296928 = null;
  }
}
