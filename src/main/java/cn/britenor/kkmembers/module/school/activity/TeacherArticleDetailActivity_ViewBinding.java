/*
 * Looks up the activity's six view fields by id in a root view and assigns them, then sets them to
 * null again in unbind. The one-argument constructor uses the window's decor view as the root, so
 * the content view must already be set.
 */
package cn.britenor.kkmembers.module.school.activity;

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

public class TeacherArticleDetailActivity_ViewBinding implements Unbinder {
  private TeacherArticleDetailActivity target;

  @UiThread
  public TeacherArticleDetailActivity_ViewBinding(TeacherArticleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherArticleDetailActivity_ViewBinding(TeacherArticleDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class. For example, tv_content must be a WebView.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherArticleDetailActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.iv_cover = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_author = null;
    target.tv_content = null;
  }
}
