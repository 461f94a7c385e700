package unnamed;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Stands in for the month pager's snap helper (a PagerSnapHelper) of Material's calendar. */
public class CalendarSnapHelper {
    /**
     * Always null in this stub, whereas a PagerSnapHelper finds the child view nearest the
     * layout's center.
     */
    public static View findSnapView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        return null;
    }

    public OrientationHelper horizontalHelper(RecyclerView.LayoutManager layoutManager) {
        return OrientationHelper.createHorizontalHelper(layoutManager);
    }

    public OrientationHelper verticalHelper(RecyclerView.LayoutManager layoutManager) {
        return OrientationHelper.createVerticalHelper(layoutManager);
    }
}
