package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The scroll listener that moves a screen's bars with its list (ScrollStatusHelper), under the name
 * some screens use for it. Once the list has no further pages (endReached), reaching its bottom end
 * brings the bars back.
 */
public final class ProfileScrollListener extends ScrollStatusHelper {
    public boolean endReached;

    public ProfileScrollListener(View appBar, View barContent, View fab, View listContainer, View bottomNav) {
        super(appBar, barContent, fab, listContainer, bottomNav);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // canScrollVertically(1) is false once nothing is left below.
        boolean atEnd = endReached && !recyclerView.canScrollVertically(1);
        // At the bottom end, -offset replaces the real dy, as if the list had scrolled up by
        // offset.
        super.onScrolled(recyclerView, dx, atEnd ? -offset : dy);
    }
}
