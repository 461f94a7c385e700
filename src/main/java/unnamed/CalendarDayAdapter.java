/*
 * Backs a month grid of day cells. Each position is either a padding cell or a day, and the days
 * begin after a leading offset worked out from the weekday of monthState.calendar and the first
 * day of the week. getItem maps a position to that day's epoch millis, or to null for padding.
 * isDayEnabled compares those millis against constraints.start, and the next/previous helpers use
 * it to walk to selectable days. getView shows the day number for in-month cells and hides the
 * rest.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarelia.android.tildes.R;

import java.util.Calendar;
import java.util.Locale;

public final class CalendarDayAdapter extends BaseAdapter {
    /**
     * Read once at class load from a calendar obtained with a null argument, so it does not follow
     * the month being shown.
     */
    public static final int maxWeeksPerMonth = CalendarUtil.getCalendar(null).getMaximum(4);
    /**
     * Assigned in the static block below as the largest day-of-month value plus the largest
     * day-of-week value, minus one. With maxima of 31 and 7 this is 37, which fits a 31-day month
     * whose first day sits in the seventh column (offset 6 + 31 days).
     */
    public static final int itemCount;
    /**
     * Created lazily by the first getView call and reused afterwards.
     */
    public Canvas2 canvas;
    public final CalendarMonth monthState;

    public final DateConstraints constraints;

    static {
        int daysInMonth = CalendarUtil.getCalendar(null).getMaximum(5);
        int daysInWeek = CalendarUtil.getCalendar(null).getMaximum(7);

        itemCount = daysInMonth + daysInWeek - 1;
    }

    public CalendarDayAdapter(CalendarMonth monthState, DateConstraints constraints) {
        super();
        this.monthState = monthState;
        this.constraints = constraints;
        throw null;
    }

    /**
     * Steps forward from position, skipping padding cells and days before constraints.start, and
     * returns -1 once it passes lastDayIndex. The starting position itself is never returned.
     */
    public final int nextEnabledPosition(int position) {
        do {
            position++;
            if (position > lastDayIndex()) {
                return -1;
            }
        } while (!isDayEnabled(position));
        return position;
    }

    /**
     * Mirror of nextEnabledPosition that scans backwards. It stops at firstOffset, so leading
     * padding cells are never checked, and returns -1 when no earlier day is enabled.
     */
    public final int previousEnabledPosition(int position) {
        for (int candidate = position - 1; candidate >= firstOffset(); candidate--) {
            if (isDayEnabled(candidate)) {
                return candidate;
            }
        }
        return -1;
    }

    /**
     * Counts the padding cells before day 1. The first day of the week is subtracted from the
     * weekday of monthState.calendar, and a negative difference wraps by daysInWeek. The first day
     * comes from constraints unless it is zero or negative, in which case the calendar's own
     * setting is used. Example: weekday 1 with first day 2 gives -1, which wraps to 6 in a 7-day
     * week.
     */
    public final int firstOffset() {
        int firstDayOfWeek = this.constraints.firstDayOfWeek;

        Calendar monthCalendar = this.monthState.calendar;
        int offset = monthCalendar.get(Calendar.DAY_OF_WEEK);

        if (firstDayOfWeek <= 0) {
            firstDayOfWeek = monthCalendar.getFirstDayOfWeek();
        }

        offset -= firstDayOfWeek;
        return offset < 0 ? offset + this.monthState.daysInWeek : offset;
    }

    @Override
    public final Long getItem(int position) {
        int firstOffset = this.firstOffset();

        // Positions outside firstOffset to lastDayIndex are padding and yield null. Example: with
        // offset 3, position 3 becomes day 1 and position 9 becomes day 7.
        if (position >= firstOffset && position <= lastDayIndex()) {
            int day = position - this.firstOffset() + 1;
            // Works on the result of CalendarUtil.copy rather than on monthState.calendar, sets
            // only the day of month, and returns that instant in milliseconds.
            Calendar calendarCopy = CalendarUtil.copy(this.monthState.calendar);
            calendarCopy.set(Calendar.DAY_OF_MONTH, day);

            return calendarCopy.getTimeInMillis();
        }

        return null;
    }

    /**
     * A cell is enabled only when it holds a day whose millis are at or after
     * constraints.start.millis, so padding cells are always disabled.
     */
    public final boolean isDayEnabled(int position) {
        Long item = getItem(position);
        if (item != null) {
            DateBound start = this.constraints.start;
            if (item >= start.millis) {
                return true;
            }
        }
        return false;
    }

    /**
     * Position of the month's last day: an offset of 3 with 30 days gives 32.
     */
    public final int lastDayIndex() {
        return this.firstOffset() + this.monthState.daysInMonth - 1;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final int getCount() {
        return itemCount;
    }

    /**
     * Ids are the row number, position divided by daysInWeek, so every cell of one week shares an
     * id. In a 7-day week, positions 0 to 6 all map to 0.
     */
    @Override
    public final long getItemId(int position) {
        return (long) (position / this.monthState.daysInWeek);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        if (this.canvas == null) {
            this.canvas = new Canvas2(context, 8);
        }

        // A recycled view is reused as it is; only a missing view is inflated from the day-cell
        // layout.
        if (convertView == null) {
            convertView = ((TextView) ResultCode.inflate(parent, R.layout.mtrl_calendar_day, parent, false));
        }

        TextView dayTxtView = (TextView) convertView;
        int offset = position - this.firstOffset();

        // Cells inside the month get their 1-based day number, formatted with the view's locale,
        // and are shown and enabled. Padding cells are set to GONE and disabled, so a recycled
        // view never keeps an old day.
        if (offset >= 0 && offset < this.monthState.daysInMonth) {
            int day = offset + 1;
            dayTxtView.setTag(this.monthState);
            Locale locale = dayTxtView.getResources().getConfiguration().locale;
            dayTxtView.setText(String.format(locale, "%d", day));
            dayTxtView.setVisibility(View.VISIBLE);
            dayTxtView.setEnabled(true);
        } else {
            dayTxtView.setVisibility(View.GONE);
            dayTxtView.setEnabled(false);
        }

        Long dayItem = getItem(position);
        if (dayItem != null && dayTxtView != null) {
            Context ctx = dayTxtView.getContext();
            long todayMillis = CalendarUtil.today().getTimeInMillis();
            throw null;
        }
        return dayTxtView;
    }
}
