package com.google.android.material.datepicker;

import unnamed.CalendarMonth;

/** Stands in for Material's calendar month pager adapter (MonthsPagerAdapter) under its bundled name; v(i) is the month at i. */
public class e {
    public CalendarMonth v(int position) {
        return new CalendarMonth();
    }
}
