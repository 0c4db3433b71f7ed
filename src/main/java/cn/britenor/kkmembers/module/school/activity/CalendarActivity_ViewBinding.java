/*
 * Connects CalendarActivity's toolbar, month label, calendar widget and list to views found by id,
 * and routes clicks on both month buttons to its onClick. unbind nulls those fields, detaches both
 * listeners and throws if the binding was already cleared.
 */
package cn.britenor.kkmembers.module.school.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

import com.necer.ncalendar.calendar.NCalendar;

public class CalendarActivity_ViewBinding implements Unbinder {
  private CalendarActivity target;

  private View rlPreMonthView;
  private View rlNextMonthView;

  @UiThread
  public CalendarActivity_ViewBinding(CalendarActivity target) {
    // Uses the activity's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarActivity_ViewBinding(final CalendarActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_year_month = Utils.findRequiredViewAsType(source, R.id.tv_year_month, "field 'tv_year_month'", TextView.class);
    // The nc_calendar id must be an NCalendar in the layout, or binding throws.
    target.nc_calendar = Utils.findRequiredViewAsType(source, R.id.nc_calendar, "field 'nc_calendar'", NCalendar.class);
    target.rv_calendar = Utils.findRequiredViewAsType(source, R.id.rv_calendar, "field 'rv_calendar'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_pre_month, "method 'onClick'");
    // The button view is kept so unbind can remove its listener later.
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
    CalendarActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_year_month = null;
    target.nc_calendar = null;
    target.rv_calendar = null;

    // Clearing the listeners keeps late clicks from calling onClick on an unbound activity.
    rlPreMonthView.setOnClickListener(null);
    rlPreMonthView = null;
    rlNextMonthView.setOnClickListener(null);
    rlNextMonthView = null;
  }
}
