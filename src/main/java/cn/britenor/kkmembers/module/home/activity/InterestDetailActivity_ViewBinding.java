/*
 * Connects an InterestDetailActivity to its layout by storing a toolbar, an image view and a web
 * view in its fields, and clears them again in unbind; a second unbind throws
 * IllegalStateException.
 */
package cn.britenor.kkmembers.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

public class InterestDetailActivity_ViewBinding implements Unbinder {
  private InterestDetailActivity target;

  @UiThread
  public InterestDetailActivity_ViewBinding(InterestDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterestDetailActivity_ViewBinding(InterestDetailActivity target, View source) {
    this.target = target;

    // The id is toolbar but the field is mToolbar, so the quoted string, used only in the failure
    // message, names the field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.iv_interest_detail = Utils.findRequiredViewAsType(source, R.id.iv_interest_detail, "field 'iv_interest_detail'", ImageView.class);
    // Despite its tv prefix, tv_interest_detail receives a WebView, and the lookup throws if the
    // layout holds a different type under that id.
    target.tv_interest_detail = Utils.findRequiredViewAsType(source, R.id.tv_interest_detail, "field 'tv_interest_detail'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.iv_interest_detail = null;
    target.tv_interest_detail = null;
  }
}
