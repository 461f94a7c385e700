package unnamed;

import android.view.View;

/**
 * Follows the bottom navigation's height in a list fragment: kind 3 the conversations list, kind 4
 * a profile, kind 5 the topic list keep their bottom padding (and scroll-to-top button) above it.
 */
public final class ScrollPositionListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final BaseListFragment fragment;

    public ScrollPositionListener(int kind, BaseListFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int height = bottom - top;
        // Skips fragments whose views are gone, and layouts that keep the same height.
        if (fragment.views == null || height == oldBottom - oldTop) {
            return;
        }
        // Kind must match the fragment's class, or the cast throws; default takes kind 5 and any
        // other.
        switch (kind) {
            case 3:
                ((InboxConversationsFragment) fragment).updateRecyclerPadding(height);
                ((InboxConversationsFragment) fragment).updateScrollToTopButton(height);
                break;
            case 4:
                CryptoUtils.setBottomPadding(fragment.getRecyclerView(), height);
                break;
            default:
                TopicsFragment topicsFragment = (TopicsFragment) fragment;
                // The padding depends on whether the floating button shows.
                topicsFragment.setScrollPadding(height, topicsFragment.getFab().getVisibility() == View.VISIBLE);
                topicsFragment.setScrollToTopMargin(height);
                break;
        }
    }
}
