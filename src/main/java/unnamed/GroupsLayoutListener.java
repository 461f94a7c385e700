package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Forwards height changes of the observed view to GroupsFragment; mode 0 (the app bar) sets the
 * top padding, any other (the bottom navigation) the list's bottom padding.
 */
public final class GroupsLayoutListener implements View.OnLayoutChangeListener {
    public final GroupsFragment target;
    public final int mode;

    public GroupsLayoutListener(GroupsFragment fragment, int mode) {
        this.target = fragment;
        this.mode = mode;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
            int oldTop, int oldRight, int oldBottom) {
        // Passes that changed neither top nor bottom are ignored, and so is any pass after the
        // binding is released.
        if (target.binding == null || (top == oldTop && bottom == oldBottom)) {
            return;
        }
        if (mode == 0) {
            // The height is bottom - top. For example, top 0 and bottom 56 give 56.
            target.updateTopPadding(bottom - top);
        } else {
            CryptoUtils.setBottomPadding((RecyclerView) target.binding.groupsList, bottom - top);
        }
    }
}
