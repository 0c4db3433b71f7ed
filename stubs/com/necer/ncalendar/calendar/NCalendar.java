/*
 * Unlike the library's NCalendar, which pages months by swiping and folds into a single week row
 * when its child scrolls, this grid has no swipe and no week view, and it changes month only
 * through toLastPager and toNextPager.
 */
package com.necer.ncalendar.calendar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.necer.ncalendar.listener.OnCalendarChangedListener;

import org.joda.time.LocalDate;

/**
 * A vertical LinearLayout whose first child, built in code, is the month grid of the selected
 * date (week-day header, six week rows starting on Sunday); children from XML follow below it.
 * Tapping a day, toLastPager() and toNextPager() select a date and tell the listener.
 */
public class NCalendar extends LinearLayout {
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private final TextView[] mCells = new TextView[42];
    private LocalDate mSelected = LocalDate.now();
    private OnCalendarChangedListener mListener;

    public NCalendar(Context context) {
        this(context, null);
    }

    public NCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        grid.addView(row(context, true, 0));
        for (int week = 0; week < 6; week++) {
            grid.addView(row(context, false, week * 7));
        }
        addView(grid, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        showMonth();
    }

    private LinearLayout row(Context context, boolean header, int first) {
        LinearLayout row = new LinearLayout(context);
        int height = (int) ((header ? 30 : 40) * getResources().getDisplayMetrics().density);
        for (int i = 0; i < 7; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            if (header) {
                cell.setText(WEEK_DAYS[i]);
                cell.setTextColor(0xFF999999);
            } else {
                mCells[first + i] = cell;
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() != null) {
                            select((LocalDate) v.getTag());
                        }
                    }
                });
            }
            row.addView(cell, new LayoutParams(0, height, 1f));
        }
        return row;
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        mListener = listener;
    }

    /** Shows the previous month, selecting the same day of month (or its last day). */
    public void toLastPager() {
        select(mSelected.minusMonths(1));
    }

    /** Shows the next month, selecting the same day of month (or its last day). */
    public void toNextPager() {
        select(mSelected.plusMonths(1));
    }

    private void select(LocalDate date) {
        mSelected = date;
        showMonth();
        if (mListener != null) {
            mListener.onCalendarChanged(date);
        }
    }

    private void showMonth() {
        LocalDate first = mSelected.withDayOfMonth(1);
        int offset = first.getDayOfWeek() % 7;
        int days = first.dayOfMonth().getMaximumValue();
        LocalDate today = LocalDate.now();
        float radius = 20 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < mCells.length; i++) {
            TextView cell = mCells[i];
            int day = i - offset + 1;
            if (day < 1 || day > days) {
                cell.setText("");
                cell.setTag(null);
                cell.setClickable(false);
                cell.setBackground(null);
                continue;
            }
            LocalDate date = first.withDayOfMonth(day);
            cell.setText(String.valueOf(day));
            cell.setTag(date);
            cell.setClickable(true);
            boolean selected = date.equals(mSelected);
            cell.setTextColor(selected ? 0xFFFFFFFF : date.equals(today) ? 0xFFE74291 : 0xFF333333);
            if (selected) {
                GradientDrawable circle = new GradientDrawable();
                circle.setColor(0xFFE74291);
                circle.setCornerRadius(radius);
                cell.setBackground(circle);
            } else {
                cell.setBackground(null);
            }
        }
    }
}
