/*
 * Connects BaseWebActivity's toolbar, progress bar and WebView fields to the views with matching
 * ids, and clears them again. One constructor searches the activity window's decor view; the other
 * searches a given root. unbind empties its own target before the fields, so calling it twice
 * throws IllegalStateException.
 */
package cn.britenor.kkmembers.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

public class BaseWebActivity_ViewBinding implements Unbinder {
  private BaseWebActivity target;

  @UiThread
  public BaseWebActivity_ViewBinding(BaseWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseWebActivity_ViewBinding(BaseWebActivity target, View source) {
    this.target = target;

    // Each lookup fails with the field's name if the id is missing or has the wrong view type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.pb_webview = Utils.findRequiredViewAsType(source, R.id.pb_webview, "field 'pb_webview'", ProgressBar.class);
    target.wv_webview = Utils.findRequiredViewAsType(source, R.id.wv_webview, "field 'wv_webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.pb_webview = null;
    target.wv_webview = null;
  }
}
