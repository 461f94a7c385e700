package unnamed;

import android.view.View;

/**
 * Waits for the topics sort header's first layout: its height becomes the header offset, and the
 * list's top padding is applied again to make room for it.
 */
public final class SortHeaderLayoutListener implements View.OnLayoutChangeListener {
    public final TopicsSortHeader header;

    public SortHeaderLayoutListener(TopicsSortHeader header) {
        this.header = header;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int height = bottom - top;
        // A pass with zero height comes before the header is measured; the listener stays for the
        // next pass.
        if (height == 0) {
            return;
        }
        // Removed after the first nonzero height, so later size changes leave headerOffset as it
        // is.
        view.removeOnLayoutChangeListener(this);
        header.headerOffset = height;
        TopicsFragment host = header.host;
        // Skipped when the fragment has no views or the activity has no app bar; headerOffset is
        // still stored.
        if (host.views != null && host.getActivity() instanceof NavigationHost) {
            int appBarHeight = ((NavigationHost) host.getActivity()).getAppBarLayout().getHeight();
            // Padding and the refresh offset are set again now that headerOffset is known.
            host.setRecyclerTopPadding(appBarHeight);
            host.updateSwipeRefreshOffset(appBarHeight);
        }
    }
}
