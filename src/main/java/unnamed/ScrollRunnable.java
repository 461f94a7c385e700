package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

/**
 * Runs once the list is back at its first item: puts the new items in and keeps the top in view.
 */
public final class ScrollRunnable implements Runnable {
	public final BaseListFragment fragment;
	public final ArrayList items;
	public final LinearLayoutManager layoutManager;
	public final int kind;

	public ScrollRunnable(BaseListFragment fragment, ArrayList items, LinearLayoutManager layoutManager, int kind) {
		this.fragment = fragment;
		this.items = items;
		this.layoutManager = layoutManager;
		this.kind = kind;
	}

	@Override
	public void run() {
		BaseRecyclerAdapter adapter = fragment.getAdapter2();
		// The fragment's view may be gone by the time this runs; then nothing happens.
		if (adapter == null) return;
		adapter.submitItems(items, null);
		// Scrolls after the submit, so position 0 is the first new item.
		layoutManager.scrollToPosition(0);
	}
}
