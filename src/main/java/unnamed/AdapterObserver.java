/*
 * Keeps a list's empty view in step with its adapter: each change, insertion or removal reported
 * by the adapter calls refresh, which shows the empty view when no rows are left and hides it
 * otherwise.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Watches a list's adapter: an empty list shows the empty view, a list with rows hides it.
 */
public final class AdapterObserver extends RecyclerView.AdapterDataObserver {
	public final RecyclerView.Adapter adapter;
	public final View progress;
	public final SwipeRefreshLayout swipeRefreshLayout;
	public final View emptyView;

	public AdapterObserver(RecyclerView.Adapter adapter, View progress, SwipeRefreshLayout swipeRefreshLayout, View emptyView) {
		this.adapter = adapter;
		this.progress = progress;
		this.swipeRefreshLayout = swipeRefreshLayout;
		this.emptyView = emptyView;
	}

	public void refresh() {
		boolean empty = adapter.getItemCount() == 0;
		emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
		// Pull to refresh is turned back on after every update, empty list or not.
		swipeRefreshLayout.setEnabled(true);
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
		// For example, removing the last remaining row makes the count 0, so the empty view
		// appears.
		refresh();
	}
}
