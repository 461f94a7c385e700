/*
 * Editor listener that, on a search action, advances the controller's current match cyclically and
 * moves the highlight from the old match to the new one.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionCycler implements TextView.OnEditorActionListener {
    public final FindCommentController controller;

    public EditorActionCycler(FindCommentController findCommentController) {
        this.controller = findCommentController;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only action id 3, EditorInfo.IME_ACTION_SEARCH, is handled; any other action returns
        // false so the default handling runs.
        if (i != 3) {
            return false;
        }
        FindCommentController findCommentController = this.controller;
        if (!findCommentController.matches.isEmpty()) {
            int previous = findCommentController.currentMatch;
            // Wraps to the first match; e.g. with 3 matches, 2 becomes (2 + 1) % 3 = 0.
            findCommentController.currentMatch = (previous + 1) % findCommentController.matches.size();
            findCommentController.moveHighlight(previous, findCommentController.currentMatch);
        }
        return true;
    }
}
