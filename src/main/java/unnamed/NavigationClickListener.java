/*
 * Handles clicks for a find-in-comments bar. Direction 0 steps to the next match, direction 1 to
 * the previous one, both wrapping around, and any other value closes the controller. Stepping does
 * nothing when there are no matches.
 */
package unnamed;

import android.view.View;

public final class NavigationClickListener implements View.OnClickListener {
    public final int direction;
    public final FindCommentController pager;


    public NavigationClickListener(FindCommentController controller, int i) {
        this.direction = i;
        this.pager = controller;
    }

    @Override
    public final void onClick(View view) {
        int direction = this.direction;
        FindCommentController controller = this.pager;
        switch (direction) {
            case 0:
                if (!controller.matches.isEmpty()) {
                    int i = controller.currentMatch;
                    // currentMatch is updated before moveHighlight receives the old and new
                    // indexes; for example, with 5 matches, 4 wraps to 0.
                    controller.moveHighlight(i, controller.currentMatch = (i + 1) % controller.matches.size());
                    break;
                }
                break;
            case 1:
                if (!controller.matches.isEmpty()) {
                    int size = controller.matches.size();
                    int i2 = controller.currentMatch;
                    // Adding size keeps the value non-negative before the modulo, so with 5
                    // matches, 0 wraps to 4.
                    controller.moveHighlight(i2, controller.currentMatch = ((i2 - 1) + size) % controller.matches.size());
                    break;
                }
                break;
            default:
                controller.close();
                return;
        }
    }
}
