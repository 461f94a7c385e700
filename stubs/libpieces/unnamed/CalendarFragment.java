package unnamed;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Stands in for Material's calendar fragment (MaterialCalendar) as ScrollSyncListener's mode 1 uses it. */
public class CalendarFragment {
    public RecyclerView recyclerView;
    public CalendarSnapHelper snapHelper;
    public CalendarMonth currentItem;
    public TextView titleView;

    public void onPositionSelected(int position) {
    }

    public void updateNavigation() {
    }
}
