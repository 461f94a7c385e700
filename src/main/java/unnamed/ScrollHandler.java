package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The topic list's scroll listener (kind 2): the sort header follows the list's first row.
 */
public final class ScrollHandler extends RecyclerView.OnScrollListener {
    public final int kind;
    public final TopicsFragment fragment;

    public ScrollHandler(int kind, TopicsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The header is null while the screen's views are not set up; then the scroll is ignored.
        TopicsSortHeader header = fragment.sortHeader;
        if (header != null) {
            header.updateTopMargin(recyclerView);
        }
    }
}
