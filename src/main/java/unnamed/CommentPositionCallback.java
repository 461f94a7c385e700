package unnamed;

/**
 * Runs once a profile list change is in: the row at position (the one above a removed comment,
 * kind 1, or the parent of a posted reply, kind 0) is drawn again, so its thread lines match the
 * new neighbours. A position below 0 names no row.
 */
public final class CommentPositionCallback implements Runnable {
    public final ProfileFragment fragment;
    public final int position;
    public final BaseRecyclerAdapter adapter;
    public final int kind;

    public CommentPositionCallback(ProfileFragment fragment, int position, BaseRecyclerAdapter adapter, int kind) {
        this.fragment = fragment;
        this.position = position;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The list may have shrunk since position was taken, so it is checked against the current
        // count. kind and fragment are not read here.
        if (position >= 0 && position < adapter.getItemCount()) {
            adapter.notifyItemChanged(position);
        }
    }
}
