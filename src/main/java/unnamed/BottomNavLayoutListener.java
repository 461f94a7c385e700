/*
 * Sets the comment list's bottom padding to the bottom navigation's height whenever that height
 * changes.
 */
package unnamed;

import android.view.View;

/** The bottom navigation's layout (kind 1, comment page): the list's bottom padding follows its height. */
public final class BottomNavLayoutListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final TopicCommentsFragment fragment;

    public BottomNavLayoutListener(int kind, TopicCommentsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Acts only on a height change, for example 0 to 56 px on the first layout; moves and
        // width-only changes are ignored. A change while the list view doesn't exist is skipped,
        // and the padding catches up on the next height change.
        if (bottom - top != oldBottom - oldTop && fragment.getRecyclerViewOrNull() != null) {
            CryptoUtils.setBottomPadding(fragment.getRecyclerViewOrNull(), bottom - top);
        }
    }
}
