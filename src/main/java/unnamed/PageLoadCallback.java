package unnamed;

import java.util.List;

/**
 * Runs once a first page of rows is in the list: shows the list and lets the fragment see the rows.
 */
public final class PageLoadCallback implements Runnable {
	public final BaseListFragment fragment;
	public final List items;

	public PageLoadCallback(BaseListFragment fragment, List items) {
		this.fragment = fragment;
		this.items = items;
	}

	@Override
	public void run() {
		// views is null once the fragment's view is gone, and a late callback then does nothing.
		if (fragment.views == null) return;
		fragment.showList();
		fragment.onListUpdated(items);
	}
}
