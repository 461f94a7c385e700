package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.inbox.messages.CreateConversationFragment;

/**
 * Back while a message is being written (enabled only while a field has text): kind 2 asks before
 * the compose screen and its text are discarded, kind 1 before the reply sheet's text is.
 */
public final class BackCallback extends OnBackPressedCallback {
    public final Object target;
    public final int kind;

    public BackCallback(Object target, int kind) {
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
        CreateConversationFragment fragment = (CreateConversationFragment) target;
        new AlertDialog.Builder(fragment.requireContext())
                .setMessage(R.string.discard_message_confirmation)
                .setPositiveButton(R.string.discard, (dialog, which) -> fragment.requireActivity().finish())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
