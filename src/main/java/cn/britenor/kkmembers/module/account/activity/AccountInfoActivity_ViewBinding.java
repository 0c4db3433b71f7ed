/*
 * Connects AccountInfoActivity's @BindView fields and its @OnClick handler to views in the
 * activity layout, and releases them again in unbind. The constructor looks up each required view
 * by id and assigns it to the matching activity field. For the eight clickable rows it installs a
 * debouncing listener that forwards to target.onClick, and it keeps each row view so unbind can
 * detach that listener later. unbind nulls target first and throws if it is called a second time.
 */
package cn.britenor.kkmembers.module.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

/**
 * Keeps the target and each row that got a click listener, because unbind must reach those rows
 * after the activity fields are cleared.
 */
public class AccountInfoActivity_ViewBinding implements Unbinder {
  private AccountInfoActivity target;

  private View rlNameView;

  private View rlSexView;

  private View rlResetPasswordView;

  private View rlChildrenView;

  private View llMineAvaterView;

  private View rlAddressView;

  private View rlRelationshipView;

  private View rlEmailView;

  @UiThread
  public AccountInfoActivity_ViewBinding(AccountInfoActivity target) {
    // The single-argument form searches the window's decor view, so ids anywhere in the activity's
    // content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountInfoActivity_ViewBinding(final AccountInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted string
    // names the field in that error.
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.iv_head_icon = Utils.findRequiredViewAsType(source, R.id.iv_mine_avater, "field 'iv_head_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvRelationship = Utils.findRequiredViewAsType(source, R.id.tv_relationship, "field 'tvRelationship'", TextView.class);
    target.tvChildren = Utils.findRequiredViewAsType(source, R.id.tv_children, "field 'tvChildren'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // Rows are looked up as plain Views; the message names the onClick method that needs them.
    view = Utils.findRequiredView(source, R.id.rl_name, "method 'onClick'");
    rlNameView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous one's
    // re-enable has run on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'onClick'");
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_reset_password, "method 'onClick'");
    rlResetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_children, "method 'onClick'");
    rlChildrenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_avater, "method 'onClick'");
    llMineAvaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onClick'");
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_relationship, "method 'onClick'");
    rlRelationshipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_email, "method 'onClick'");
    rlEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountInfoActivity target = this.target;
    // Nulling target before clearing fields makes any second call fail here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the view references; activity code that reads these fields after unbind sees null.
    target.ll_container = null;
    target.mToolbar = null;
    target.iv_head_icon = null;
    target.tv_name = null;
    target.tv_sex = null;
    target.tvMobile = null;
    target.tvRelationship = null;
    target.tvChildren = null;
    target.tvEmail = null;
    target.tvAddress = null;

    // Removes each row's listener so the views no longer hold the activity through the forwarding
    // closures.
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    rlResetPasswordView.setOnClickListener(null);
    rlResetPasswordView = null;
    rlChildrenView.setOnClickListener(null);
    rlChildrenView = null;
    llMineAvaterView.setOnClickListener(null);
    llMineAvaterView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    rlRelationshipView.setOnClickListener(null);
    rlRelationshipView = null;
    rlEmailView.setOnClickListener(null);
    rlEmailView = null;
  }
}
