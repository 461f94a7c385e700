package unnamed;

import android.view.View;

/**
 * Layout listeners of a list fragment: 0 and 2 the navigation view (FAB margins; 2 only once),
 * 1 the fragment's root (scroll button margins, once: onResume adds one at each resume, and
 * the margins' own relayout would call it again without end), 3 the app bar (list top padding and the
 * refresh circle's offset).
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
	public final BaseListFragment fragment;
	public final int kind;

	public LayoutChangeListener(BaseListFragment fragment, int kind) {
		this.fragment = fragment;
		this.kind = kind;
	}

	@Override
	public void onLayoutChange(View view, int left, int top, int right, int bottom,
			int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// Layout can still fire after the fragment's views are released; then nothing is updated.
		if (fragment.views == null) return;
		switch (kind) {
			case 1:
				// Removed before the update, since the margin change itself lays the view out
				// again.
				view.removeOnLayoutChangeListener(this);
				fragment.updateScrollButtonMargins();
				break;
			case 2:
				view.removeOnLayoutChangeListener(this);
				fragment.updateFabMargins();
				break;
			case 3:
				int height = bottom - top;
				// Only a changed height is applied, so the relayout caused by the new padding ends
				// here.
				if (height != oldBottom - oldTop) {
					fragment.setRecyclerTopPadding(height);
					fragment.updateSwipeRefreshOffset(height);
				}
				break;
			// Kind 0 stays attached and updates the FAB margins after every layout.
			default:
				fragment.updateFabMargins();
				break;
		}
	}
}
