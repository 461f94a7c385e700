package unnamed;

/**
 * Runs once a list with a row removed (kind 0) or a reply inserted (kind 1) has been shown: the row
 * before it is bound again, since its thread lines depend on the row that follows; after an insert
 * the list scrolls to the new reply.
 */
public final class NotifyCallback implements Runnable {
    public final BaseListFragment fragment;
    public final int position;
    public final BaseRecyclerAdapter adapter;
    public final int kind;

    public NotifyCallback(BaseListFragment fragment, int position, BaseRecyclerAdapter adapter, int kind) {
        this.fragment = fragment;
        this.position = position;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (position >= 0 && position < adapter.getItemCount()) {
            adapter.notifyItemChanged(position);
        }
        if (kind == 1 && fragment.getRecyclerViewOrNull() != null) {
            fragment.getRecyclerView().scrollToPosition(position + 1);
        }
    }
}
