/*
 * Connects AnnouncementActivity's bound fields to views found by id and routes clicks on both
 * month buttons to its onClick. The constructor fills the fields and keeps the two button views.
 * unbind later nulls the fields and detaches the listeners, and it may run only once per binding.
 */
package cn.britenor.kkmembers.module.school.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

public class AnnouncementActivity_ViewBinding implements Unbinder {
  private AnnouncementActivity target;

  private View rlPreMonthView;
  private View rlNextMonthView;

  @UiThread
  public AnnouncementActivity_ViewBinding(AnnouncementActivity target) {
    // Uses the window's decor view as the root, so the ids are searched in the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnnouncementActivity_ViewBinding(final AnnouncementActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_year_month = Utils.findRequiredViewAsType(source, R.id.tv_year_month, "field 'tv_year_month'", TextView.class);
    target.srl_announcement = Utils.findRequiredViewAsType(source, R.id.srl_announcement, "field 'srl_announcement'", SwipeRefreshLayout.class);
    target.rcv_announcement = Utils.findRequiredViewAsType(source, R.id.rcv_announcement, "field 'rcv_announcement'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_pre_month, "method 'onClick'");
    // The button view is kept so unbind can remove its listener.
    rlPreMonthView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_next_month, "method 'onClick'");
    rlNextMonthView = view;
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
    AnnouncementActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_year_month = null;
    target.srl_announcement = null;
    target.rcv_announcement = null;

    // Removing the listeners stops clicks from reaching the activity after unbinding.
    rlPreMonthView.setOnClickListener(null);
    rlPreMonthView = null;
    rlNextMonthView.setOnClickListener(null);
    rlNextMonthView = null;
  }
}
