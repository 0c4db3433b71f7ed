/*
 * Finds the toolbar, both lesson RecyclerViews and the title cover image by id under a source
 * view, and assigns them to LessonExperienceActivity's fields. The one-argument constructor uses
 * the window's decor view as that source. unbind nulls the four fields and may be called only
 * once.
 */
package cn.britenor.kkmembers.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

public class LessonExperienceActivity_ViewBinding implements Unbinder {
  private LessonExperienceActivity target;

  @UiThread
  public LessonExperienceActivity_ViewBinding(LessonExperienceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LessonExperienceActivity_ViewBinding(LessonExperienceActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvTitleLesson = Utils.findRequiredViewAsType(source, R.id.rv_title_lesson, "field 'rvTitleLesson'", RecyclerView.class);
    target.rvSecondLesson = Utils.findRequiredViewAsType(source, R.id.rv_second_lesson, "field 'rvSecondLesson'", RecyclerView.class);
    target.ivTitleCover = Utils.findRequiredViewAsType(source, R.id.iv_title_cover, "field 'ivTitleCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonExperienceActivity target = this.target;
    // A second unbind throws here instead of clearing fields of an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvTitleLesson = null;
    target.rvSecondLesson = null;
    target.ivTitleCover = null;
  }
}
