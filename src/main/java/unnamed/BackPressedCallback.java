package unnamed;

import androidx.activity.OnBackPressedCallback;

/** Back on the comment page (kind 0) while the find bar is open: closes the find bar. */
public final class BackPressedCallback extends OnBackPressedCallback {
    public final int kind;
    public final TopicCommentsFragment fragment;

    public BackPressedCallback(int kind, TopicCommentsFragment fragment) {
        // Starts disabled, so back presses pass through until something enables this while the
        // find bar is open.
        super(false);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        FindCommentController controller = fragment.findCommentController;
        if (controller != null) {
            controller.close();
        }
        // Disables itself after closing, so the next back press gets the default handling.
        setEnabled(false);
    }
}
