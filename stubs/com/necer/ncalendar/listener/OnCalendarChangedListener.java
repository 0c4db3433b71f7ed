package com.necer.ncalendar.listener;

import org.joda.time.LocalDate;

/** Told the newly selected date. */
public interface OnCalendarChangedListener {
    void onCalendarChanged(LocalDate date);
}
