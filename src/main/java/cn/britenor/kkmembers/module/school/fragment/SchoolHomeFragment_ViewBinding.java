/*
 * Wires SchoolHomeFragment to its layout using ButterKnife. The constructor finds five required
 * views and assigns them to the fragment's fields. It then attaches debouncing click listeners on
 * seven ids, and each listener forwards to target.onClick. Each clickable view is kept in a field
 * so that unbind can detach its listener. unbind clears every reference, and calling it a second
 * time throws.
 */
package cn.britenor.kkmembers.module.school.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

import com.youth.banner.Banner;

public class SchoolHomeFragment_ViewBinding implements Unbinder {
  private SchoolHomeFragment target;

  /**
   * Each clickable view is kept here only so that unbind can remove its listener.
   */
  private View view2131296659;

  private View view2131296606;

  private View view2131296650;

  private View view2131296614;

  private View view2131296536;

  private View view2131296510;

  private View view2131296611;

  @UiThread
  public SchoolHomeFragment_ViewBinding(final SchoolHomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and
    // uses the quoted text in the error.
    target.srl_school_home = Utils.findRequiredViewAsType(source, R.id.srl_school_home, "field 'srl_school_home'", SwipeRefreshLayout.class);
    target.banner_home = Utils.findRequiredViewAsType(source, R.id.banner_home, "field 'banner_home'", Banner.class);
    target.rcv_teacher_article = Utils.findRequiredViewAsType(source, R.id.rcv_teacher_article, "field 'rcv_teacher_article'", RecyclerView.class);
    target.rcv_activity_album = Utils.findRequiredViewAsType(source, R.id.rcv_activity_album, "field 'rcv_activity_album'", RecyclerView.class);
    target.rcv_lesson = Utils.findRequiredViewAsType(source, R.id.rcv_lesson, "field 'rcv_lesson'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_sms, "method 'onClick'");
    view2131296659 = view;
    // ButterKnife's debouncing listener ignores a click that follows another too quickly, so a
    // double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_calendar, "method 'onClick'");
    view2131296606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notice, "method 'onClick'");
    view2131296650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gallery, "method 'onClick'");
    view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_teacher_article, "method 'onClick'");
    view2131296536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity_album, "method 'onClick'");
    view2131296510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_course, "method 'onClick'");
    view2131296611 = view;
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
    SchoolHomeFragment target = this.target;
    // A second unbind fails fast instead of dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view fields so the fragment stops referencing the destroyed view tree.
    target.srl_school_home = null;
    target.banner_home = null;
    target.rcv_teacher_article = null;
    target.rcv_activity_album = null;
    target.rcv_lesson = null;

    // Removes each listener so the views stop referencing the fragment.
    view2131296659.setOnClickListener(null);
    view2131296659 = null;
    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    view2131296650.setOnClickListener(null);
    view2131296650 = null;
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131296536.setOnClickListener(null);
    view2131296536 = null;
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
    view2131296611.setOnClickListener(null);
    view2131296611 = null;
  }
}
