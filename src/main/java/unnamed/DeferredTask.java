package unnamed;

import android.widget.EditText;

/** Kind 13: once the reply sheet has opened with the reply field focused, shows the keyboard for it. */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        CommentReplyDialog dialog = (CommentReplyDialog) target;
        // The dialog's views may be gone by the time this runs; then no keyboard is shown.
        if (dialog.binding != null) {
            KeyboardHelper.showKeyboard((EditText) dialog.binding.body);
        }
    }
}
