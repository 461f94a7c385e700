package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's search key in the find bar's field goes to the next match.
 */
public final class FindEditorActionListener implements TextView.OnEditorActionListener {
    public final FindCommentController controller;

    public FindEditorActionListener(FindCommentController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any editor action steps forward, not only search. Returning true consumes the action.
        FindButtonClick.step(controller, 1);
        return true;
    }
}
