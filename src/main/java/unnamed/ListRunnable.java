package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Posted list work of a list fragment: kind 0 jumps to the first item.
 */
public final class ListRunnable implements Runnable {
	public final BaseListFragment fragment;
	public final int kind;

	public ListRunnable(BaseListFragment fragment, int kind) {
		this.fragment = fragment;
		this.kind = kind;
	}

	@Override
	public void run() {
		RecyclerView recyclerView = fragment.getRecyclerViewOrNull();
		// The list can be gone by the time this runs; other kinds do nothing.
		if (kind == 0 && recyclerView != null) {
			recyclerView.scrollToPosition(0);
		}
	}
}
