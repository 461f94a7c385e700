package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarelia.android.tildes.R;

/**
 * After the list has scrolled to a match's row, puts the match's line at the jump offset, now that
 * the row is laid out.
 */
public final class MatchScrollRunnable implements Runnable {
    public final FindCommentController controller;
    public final SearchMatch target;

    public MatchScrollRunnable(FindCommentController controller, SearchMatch target) {
        this.controller = controller;
        this.target = target;
    }

    @Override
    public void run() {
        // With no offset for the match, or a layout manager that is not a LinearLayoutManager, the
        // list stays where the first scroll left it.
        Integer offset = controller.getMatchOffset(target);
        if (offset != null && controller.recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            int peekHeight = controller.recyclerView.getResources().getDimensionPixelOffset(R.dimen.jump_to_comment_offset);
            ((LinearLayoutManager) controller.recyclerView.getLayoutManager())
                    .scrollToPositionWithOffset(target.item, peekHeight - offset);
        }
    }
}
