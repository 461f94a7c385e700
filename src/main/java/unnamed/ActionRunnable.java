/*
 * Runs one of two actions on a TopicCommentsFragment, chosen by kind: kind 0 turns off the
 * fragment's back-pressed callback, and any other kind opens the reply dialog.
 */
package unnamed;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final TopicCommentsFragment fragment;

    public ActionRunnable(TopicCommentsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int i = this.kind;
        TopicCommentsFragment fragment = this.fragment;
        switch (i) {
            case 0:
                BackPressedCallback scrollController = fragment.backPressedCallback;
                // The callback field may be null, and then kind 0 does nothing at all.
                if (scrollController != null) {
                    scrollController.setEnabled(false);
                    return;
                }
                return;
            default:
                fragment.showReplyDialog();
                return;
        }
    }
}
