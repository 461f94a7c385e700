package unnamed;

import android.view.View;

/**
 * The find bar's buttons: 0 the previous match, 1 the next (both wrap around), 2 closes the bar.
 */
public final class FindButtonClick implements View.OnClickListener {
    public final FindCommentController controller;
    public final int kind;

    public FindButtonClick(FindCommentController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Kind 2 closes the bar. Kind 1 steps forward, and every other kind steps back.
        if (kind == 2) {
            controller.close();
        } else {
            step(controller, kind == 1 ? 1 : -1);
        }
    }

    /** Moves the current match by the given step, wrapping around at either end. */
    public static void step(FindCommentController controller, int by) {
        int count = controller.matches.size();
        // With no matches nothing moves, and currentMatch is left as it is.
        if (count == 0) {
            return;
        }
        // With no current match, the first match becomes current, whichever way the step goes.
        int old = controller.currentMatch < 0 ? 0 : controller.currentMatch;
        // Adding count before the second modulo keeps the result non-negative. With 5 matches,
        // stepping back from 0 gives (-1 % 5 + 5) % 5 = 4.
        int next = controller.currentMatch < 0 ? 0 : ((old + by) % count + count) % count;
        controller.currentMatch = next;
        controller.moveHighlight(old, next);
    }
}
