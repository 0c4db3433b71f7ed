/*
 * Connects TeacherArticleActivity's three annotated view fields to views found by id and clears
 * them on unbind. The one-argument constructor searches the activity's whole window. Each lookup
 * throws if the id is missing or the view has another type.
 */
package cn.britenor.kkmembers.module.school.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

public class TeacherArticleActivity_ViewBinding implements Unbinder {
  private TeacherArticleActivity target;

  @UiThread
  public TeacherArticleActivity_ViewBinding(TeacherArticleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherArticleActivity_ViewBinding(TeacherArticleActivity target, View source) {
    this.target = target;

    // The view with id toolbar lands in the field mToolbar, and the error message names the field
    // rather than the id.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.srl_teacher_article = Utils.findRequiredViewAsType(source, R.id.srl_teacher_article, "field 'srl_teacher_article'", SwipeRefreshLayout.class);
    target.rv_teacher_article = Utils.findRequiredViewAsType(source, R.id.rv_teacher_article, "field 'rv_teacher_article'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherArticleActivity target = this.target;
    // unbind can run only once; the second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.srl_teacher_article = null;
    target.rv_teacher_article = null;
  }
}
