/*
 * Connects MineAccountActivity's four display fields from a source view and puts debouncing click
 * listeners on six rows and buttons. Every listener calls onViewClicked, which picks the action by
 * view id. The one-argument constructor searches the activity window's decor view. Every lookup is
 * required, so a layout missing any id fails at bind time. unbind can run only once; it nulls the
 * activity's fields and removes each listener that was attached here.
 */
package cn.britenor.kkmembers.module.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

public class MineAccountActivity_ViewBinding implements Unbinder {
  private MineAccountActivity target;

  /**
   * One field per clickable view, kept only so unbind can remove that view's listener; none of
   * these views is copied onto the activity.
   */
  private View view2131296644;
  private View view2131296651;
  private View view2131296604;
  private View view2131296646;
  private View view2131296316;
  private View view2131296528;

  @UiThread
  public MineAccountActivity_ViewBinding(MineAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAccountActivity_ViewBinding(final MineAccountActivity target, View source) {
    this.target = target;

    View view;
    target.ivMineAvater = Utils.findRequiredViewAsType(source, R.id.iv_mine_avater, "field 'ivMineAvater'", ImageView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.tvAccountAddress = Utils.findRequiredViewAsType(source, R.id.tv_account_address, "field 'tvAccountAddress'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // All six views share one handler; the view passed in carries the id that onViewClicked
    // switches on, so a new row needs both a listener here and a case there.
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'onViewClicked'");
    view2131296644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order, "method 'onViewClicked'");
    view2131296651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_apply, "method 'onViewClicked'");
    view2131296604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_modify_password, "method 'onViewClicked'");
    view2131296646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
    view2131296316 = view;
    // The logout button goes through the same handler as the rows; its case in onViewClicked opens
    // the confirmation dialog instead of starting a screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_info, "method 'onViewClicked'");
    view2131296528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAccountActivity target = this.target;
    // The first call sets target to null, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMineAvater = null;
    target.tvAccountName = null;
    target.tvAccountAddress = null;
    target.toolbar = null;

    // The listeners capture target, so removing them stops the views from keeping the activity
    // reachable after unbind.
    view2131296644.setOnClickListener(null);
    view2131296644 = null;
    view2131296651.setOnClickListener(null);
    view2131296651 = null;
    view2131296604.setOnClickListener(null);
    view2131296604 = null;
    view2131296646.setOnClickListener(null);
    view2131296646 = null;
    view2131296316.setOnClickListener(null);
    view2131296316 = null;
    view2131296528.setOnClickListener(null);
    view2131296528 = null;
  }
}
