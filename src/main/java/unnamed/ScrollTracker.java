package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** How far a list is scrolled from its top, summed from its scroll steps (0 at the top). */
public final class ScrollTracker {
    public int distance;

    public void add(int dy, RecyclerView recyclerView) {
        // Reset to 0 at the top and never below 0, e.g. 40 then -60 gives 0.
        distance = recyclerView.canScrollVertically(-1) ? Math.max(0, distance + dy) : 0;
    }
}
