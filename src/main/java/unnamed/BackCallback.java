package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.drarelia.android.tildes.R;

/**
 * Back while a message or a topic is being written (enabled only while a field has text): kind 2
 * asks before the compose screen and its text are discarded, kind 4 the same for the new-topic
 * screen, kind 1 before the reply sheet's text is.
 */
public final class BackCallback extends OnBackPressedCallback {
    public final Object target;
    public final int kind;

    public BackCallback(Object target, int kind) {
        // Starts disabled and is enabled while a field has text; while it is off, back leaves
        // without asking.
        super(false);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        // kind 1: the reply sheet asks before its text is discarded
        if (kind == 1) {
            ((CommentReplyDialog) target).confirmDiscard();
            return;
        }
        // Every kind but 1 needs a Fragment target; any kind but 4 gets the message wording.
        Fragment fragment = (Fragment) target;
        new AlertDialog.Builder(fragment.requireContext())
                .setMessage(kind == 4 ? R.string.discard_topic_confirmation : R.string.discard_message_confirmation)
                .setPositiveButton(R.string.discard, (dialog, which) -> fragment.requireActivity().finish())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
