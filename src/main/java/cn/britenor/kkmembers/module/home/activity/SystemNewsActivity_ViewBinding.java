/*
 * Connects SystemNewsActivity's bound fields to views found by id inside a source view, which by
 * default is the activity window's decor view. It also routes clicks on tv_all, ll_type and et_key
 * to the activity's onClick. Each lookup is required and fails with the quoted field name when the
 * id is missing or the view has the wrong type. unbind clears every field and the three click
 * listeners, so the activity no longer holds these views.
 */
package cn.britenor.kkmembers.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

public class SystemNewsActivity_ViewBinding implements Unbinder {
  private SystemNewsActivity target;

  /**
   * The three clickable views are kept here only so that unbind can detach their click listeners.
   */
  private View view2131296798;

  private View view2131296538;

  private View view2131296366;

  @UiThread
  public SystemNewsActivity_ViewBinding(SystemNewsActivity target) {
    // The one-argument form searches the whole window for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemNewsActivity_ViewBinding(final SystemNewsActivity target, View source) {
    this.target = target;

    View view;
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onClick'");
    target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
    view2131296798 = view;
    // DebouncingOnClickListener ignores clicks that follow too closely after one already
    // delivered, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'll_type' and method 'onClick'");
    target.ll_type = Utils.castView(view, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    view2131296538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
    target.ll_key = Utils.findRequiredViewAsType(source, R.id.ll_key, "field 'll_key'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_key, "field 'et_key' and method 'onClick'");
    target.et_key = Utils.castView(view, R.id.et_key, "field 'et_key'", EditText.class);
    view2131296366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_key = Utils.findRequiredViewAsType(source, R.id.iv_key, "field 'iv_key'", ImageView.class);
    target.srl_system_news = Utils.findRequiredViewAsType(source, R.id.srl_system_news, "field 'srl_system_news'", SwipeRefreshLayout.class);
    target.rv_system_news = Utils.findRequiredViewAsType(source, R.id.rv_system_news, "field 'rv_system_news'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemNewsActivity target = this.target;
    // A second unbind throws instead of clearing again; target is set to null first so that this
    // check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_container = null;
    target.mToolbar = null;
    target.tv_all = null;
    target.ll_type = null;
    target.tv_type = null;
    target.iv_type = null;
    target.ll_key = null;
    target.et_key = null;
    target.iv_key = null;
    target.srl_system_news = null;
    target.rv_system_news = null;

    // The listeners are removed so that these views stop holding callbacks into the activity.
    view2131296798.setOnClickListener(null);
    view2131296798 = null;
    view2131296538.setOnClickListener(null);
    view2131296538 = null;
    view2131296366.setOnClickListener(null);
    view2131296366 = null;
  }
}
