/*
 * Keeps a list and its empty view in step with the adapter's row count. Each watched change reads
 * getItemCount again and shows one of the two containers, hiding the other.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Watches a list's adapter (a paging one or a plain one): with no rows the empty view shows in
 * place of the list.
 */
public final class VisibilityToggler extends RecyclerView.AdapterDataObserver {
    public final RecyclerView.Adapter adapter;
    public final View listContainer;
    public final View emptyViewContainer;

    public VisibilityToggler(PageLoader pageLoader, RecyclerView.Adapter adapter, View listContainer, View emptyViewContainer) {
        // When pageLoader is not null, it is watched instead of the plain adapter, so the row
        // count comes from the pageLoader.
        this.adapter = pageLoader != null ? pageLoader : adapter;
        this.listContainer = listContainer;
        this.emptyViewContainer = emptyViewContainer;
    }

    public void refreshViews() {
        boolean empty = adapter.getItemCount() == 0;
        // Either container may be null; only the ones that are not null are updated.
        if (listContainer != null) {
            listContainer.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
        if (emptyViewContainer != null) {
            emptyViewContainer.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Only whole changes, inserts and removes trigger a refresh. Range changes and moves keep the
     * row count the same, so they are not overridden.
     */
    @Override
    public void onChanged() {
        refreshViews();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        refreshViews();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        refreshViews();
    }
}
