package unnamed;

import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.FragmentResultListener;

/** Kind 19: the draft picked in DraftSelectDialogFragment replaces the reply dialog's text. */
public final class ResultListener implements FragmentResultListener {
    public final int kind;
    public final Object target;

    public ResultListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        // target must be a CommentReplyDialog, or the cast throws.
        CommentReplyDialog dialog = (CommentReplyDialog) target;
        DraftEntry draft = (DraftEntry) result.getParcelable("com.drarelia.android.tildes.EXTRA_DRAFT");
        // No draft in the result, or a dialog whose view is gone (binding null), leaves everything
        // as it is.
        if (draft == null || dialog.binding == null) {
            return;
        }
        // set first, so the text change below already counts as unchanged from the draft
        dialog.draft = draft;
        EditText body = (EditText) dialog.binding.body;
        body.setText(draft.body);
        // Puts the cursor at the end of the loaded text.
        body.setSelection(body.length());
    }
}
