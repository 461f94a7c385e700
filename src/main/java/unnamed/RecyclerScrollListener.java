package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base scroll listener for a RecyclerView. Subclasses must handle scroll deltas, and state changes
 * do nothing by default.
 */
public abstract class RecyclerScrollListener {
    public abstract void onScrolled(RecyclerView recyclerView, int i, int i2);

    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
    }
}
