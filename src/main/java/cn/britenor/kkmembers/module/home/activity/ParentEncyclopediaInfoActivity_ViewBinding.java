/*
 * Binds the six views of ParentEncyclopediaInfoActivity by id from a root view and clears them on
 * unbind. The views are the toolbar, the cover image, three text views and the WebView used for
 * the article body. Each lookup checks the view's class as well as its id.
 */
package cn.britenor.kkmembers.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

public class ParentEncyclopediaInfoActivity_ViewBinding implements Unbinder {
  private ParentEncyclopediaInfoActivity target;

  @UiThread
  public ParentEncyclopediaInfoActivity_ViewBinding(ParentEncyclopediaInfoActivity target) {
    // Searches from the decor view, which holds the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParentEncyclopediaInfoActivity_ViewBinding(ParentEncyclopediaInfoActivity target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    // The type is checked against WebView. If the layout holds another view type under this id,
    // the lookup fails with an exception.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentEncyclopediaInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeat unbind hit the exception above.
    this.target = null;

    target.mToolbar = null;
    target.iv_cover = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_author = null;
    target.tv_content = null;
  }
}
