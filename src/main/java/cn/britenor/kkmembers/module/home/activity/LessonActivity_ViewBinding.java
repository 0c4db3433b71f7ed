/*
 * Binds LessonActivity's view fields to views found by id under a source view, and routes taps on
 * the sign-in text view to onBuy through a debouncing listener. The one-argument constructor uses
 * the activity window's decor view as that source. unbind nulls every bound field and detaches the
 * click listener. It works only once, and a second call throws.
 */
package cn.britenor.kkmembers.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

public class LessonActivity_ViewBinding implements Unbinder {
  private LessonActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view that received it.
   */
  private View tvSignInLessonClickView;

  @UiThread
  public LessonActivity_ViewBinding(LessonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LessonActivity_ViewBinding(final LessonActivity target, View source) {
    this.target = target;

    target.ivLessonCover = Utils.findRequiredViewAsType(source, R.id.iv_lesson_cover, "field 'ivLessonCover'", ImageView.class);
    target.llCourse = Utils.findRequiredViewAsType(source, R.id.ll_course, "field 'llCourse'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.rcv_lesson = Utils.findRequiredViewAsType(source, R.id.rcv_lesson, "field 'rcv_lesson'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvLessonDes = Utils.findRequiredViewAsType(source, R.id.tv_lesson_des, "field 'tvLessonDes'", WebView.class);
    target.tvLessonName = Utils.findRequiredViewAsType(source, R.id.tv_lesson_name, "field 'tvLessonName'", TextView.class);
    target.tvLessonStatus = Utils.findRequiredViewAsType(source, R.id.tv_lesson_status, "field 'tvLessonStatus'", TextView.class);
    target.tvLessonTime = Utils.findRequiredViewAsType(source, R.id.tv_lesson_time, "field 'tvLessonTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The view is looked up once as a plain View so it can serve both the typed field and the
    // click listener. Required lookups fail at bind time when the id is absent from the source
    // hierarchy.
    View view = Utils.findRequiredView(source, R.id.tv_sign_in_lesson, "field 'tvSignInLesson' and method 'onBuy'");
    target.tvSignInLesson = Utils.castView(view, R.id.tv_sign_in_lesson, "field 'tvSignInLesson'", TextView.class);
    tvSignInLessonClickView = view;
    // The debouncing listener ignores taps that arrive in quick succession, so a fast double tap
    // does not call onBuy twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBuy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonActivity target = this.target;
    // A repeated unbind stops here, before touching fields of an activity whose bindings are
    // already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLessonCover = null;
    target.llCourse = null;
    target.mScrollView = null;
    target.rcv_lesson = null;
    target.toolbar = null;
    target.tvLessonDes = null;
    target.tvLessonName = null;
    target.tvLessonStatus = null;
    target.tvLessonTime = null;
    target.tvPrice = null;
    target.tvSignInLesson = null;

    // Detaching the listener drops the anonymous listener's reference to target, which the view
    // would otherwise keep.
    tvSignInLessonClickView.setOnClickListener(null);
    tvSignInLessonClickView = null;
  }
}
