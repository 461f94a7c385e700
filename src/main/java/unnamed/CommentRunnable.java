package unnamed;

/**
 * Runs once the comment list took a change. The row before the changed one is bound again (its
 * thread lines depend on the row after it); kind 1 (a comment posted) also scrolls the new comment,
 * right after that row, into view.
 */
public final class CommentRunnable implements Runnable {
    public final BaseListFragment fragment;
    public final int position;
    public final BaseRecyclerAdapter adapter;
    public final int kind;

    public CommentRunnable(BaseListFragment fragment, int position, BaseRecyclerAdapter adapter, int kind) {
        this.fragment = fragment;
        this.position = position;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The bounds are checked against the count at run time, since the list may have changed.
        if (position >= 0 && position < adapter.getItemCount()) {
            adapter.notifyItemChanged(position);
        }
        // Scrolls only when the view still exists and the new comment's row is in range.
        if (kind == 1 && fragment.getRecyclerViewOrNull() != null && position + 1 < adapter.getItemCount()) {
            fragment.getRecyclerView().smoothScrollToPosition(position + 1);
        }
    }
}
