package unnamed;

import android.content.DialogInterface;

/** The reply dialog's confirmations: kind 0 overwrites the text with a picked draft, 1 discards the text. */
public final class ReplyDialogButtonListener implements DialogInterface.OnClickListener {
    public final CommentReplyDialog dialog;
    public final int kind;

    public ReplyDialogButtonListener(CommentReplyDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        // Any kind other than 0 closes the sheet, not only 1.
        if (kind == 0) {
            dialog.showDraftPicker();
        } else {
            dialog.closeSheet();
        }
    }
}
