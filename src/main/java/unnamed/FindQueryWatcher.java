package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The find bar's field: each change becomes the query, and the matches of the new query are
 * collected and the first one jumped to (an empty query clears them).
 */
public final class FindQueryWatcher implements TextWatcher {
    public final FindCommentController controller;

    public FindQueryWatcher(FindCommentController controller) {
        this.controller = controller;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        controller.query = s.toString();
        // The index is reset first, so the next step or jump lands on the first match.
        controller.currentMatch = -1;
        if (controller.query.isEmpty()) {
            // An empty query clears the matches at once, without scheduling a search.
            controller.updateMatches(0);
        } else {
            FindCommentController.scheduleJump(controller);
        }
    }
}
