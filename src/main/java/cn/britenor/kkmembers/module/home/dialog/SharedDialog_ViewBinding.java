/*
 * Wires six views of SharedDialog (the two Wechat entries, qzone, qq, weibo and cancel) to one
 * method, onViewClicked. Each view gets its own debouncing listener, which passes on the clicked
 * view so that the dialog can switch on its id. The views are kept in fields only so that unbind
 * can clear their listeners. unbind throws if it is called a second time.
 */
package cn.britenor.kkmembers.module.home.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

public class SharedDialog_ViewBinding implements Unbinder {
  private SharedDialog target;

  private View llWechatMomentView;
  private View llWechatFriendView;
  private View llQzoneView;
  private View llQqView;
  private View llWeiboView;
  private View tvCancelView;

  @UiThread
  public SharedDialog_ViewBinding(SharedDialog target) {
    // Uses the dialog's decor view as the search root, so ids anywhere in dialog_shared are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SharedDialog_ViewBinding(final SharedDialog target, View source) {
    this.target = target;

    // One local is reused for each lookup; the field copy made after it is what unbind later
    // reads.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_wechat_moment, "method 'onViewClicked'");
    llWechatMomentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because onViewClicked tells the entries apart by getId(),
        // not by which listener fired.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat_friend, "method 'onViewClicked'");
    llWechatFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qzone, "method 'onViewClicked'");
    llQzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq, "method 'onViewClicked'");
    llQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weibo, "method 'onViewClicked'");
    llWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cancel goes through the same handler as the share entries; the dialog dismisses itself when
    // it sees this id.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first means a repeat call fails at the check above rather than on
    // already-cleared views.
    target = null;

    llWechatMomentView.setOnClickListener(null);
    llWechatMomentView = null;
    llWechatFriendView.setOnClickListener(null);
    llWechatFriendView = null;
    llQzoneView.setOnClickListener(null);
    llQzoneView = null;
    llQqView.setOnClickListener(null);
    llQqView = null;
    llWeiboView.setOnClickListener(null);
    llWeiboView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
