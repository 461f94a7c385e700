/*
 * On each layout pass, checks whether the view's height or bottom padding changed. If so, and the
 * host has a view, the view is attached and it is scrolled to the top, the host is asked to update
 * its toolbar offset.
 */
package unnamed;

import android.view.View;

public final class ScrollEdgeListener implements View.OnLayoutChangeListener {

	public final TopicCommentsFragment host;

	public int lastHeight;

	public int lastPaddingBottom;

	public ScrollEdgeListener(TopicCommentsFragment host) {
		this.host = host;
		// Starting from -1 means the first layout is treated as a change.
		this.lastHeight  = -1;
		this.lastPaddingBottom = -1;
	}

	@Override
	public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		int dh = bottom - top;
		int dpb = view.getPaddingBottom();
		boolean resized = dh != this.lastHeight || dpb != this.lastPaddingBottom;
		this.lastHeight = dh;
		this.lastPaddingBottom = dpb;
		if (resized) {
			int flags = TopicCommentsFragment.NO_FLAGS;
			if (this.host.getView() != null)
			if (view.isAttachedToWindow())
			if (!view.canScrollVertically(-1))
				this.host.updateToolbarOffset();
		}
	}
}
