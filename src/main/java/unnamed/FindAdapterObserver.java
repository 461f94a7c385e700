package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Watches the comment list while the find bar is open: when comments are added, removed or
 * collapsed, the matches are collected again.
 */
public final class FindAdapterObserver extends RecyclerView.AdapterDataObserver {
    public final FindCommentController controller;

    public FindAdapterObserver(FindCommentController controller) {
        this.controller = controller;
    }

    private void refresh() {
        // With an empty query there are no matches to collect, so list changes are ignored.
        if (!controller.query.isEmpty()) {
            // Removing before posting merges a burst of list changes into a single refresh on a
            // later main-loop turn.
            controller.mainHandler.removeCallbacks(controller.refreshTask);
            controller.mainHandler.post(controller.refreshTask);
        }
    }

    @Override
    public void onChanged() {
        refresh();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        refresh();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        refresh();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        refresh();
    }
}
