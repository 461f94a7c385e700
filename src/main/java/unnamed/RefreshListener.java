package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A pull on the list's swipe-refresh layout reloads the fragment's content.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	public final BaseListFragment fragment;
	public final int kind;

	public RefreshListener(BaseListFragment fragment, int kind) {
		this.fragment = fragment;
		this.kind = kind;
	}

	@Override
	public void onRefresh() {
		// The fragment decides how to reload; the pull is only passed on.
		fragment.onRefreshRequested();
	}
}
