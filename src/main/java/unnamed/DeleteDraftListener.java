package unnamed;

import android.content.ContentUris;
import android.content.DialogInterface;

/** The drafts dialog's "delete draft" confirmation: deletes the draft with that id from the drafts provider. */
public final class DeleteDraftListener implements DialogInterface.OnClickListener {
    public final DraftSelectDialogFragment dialog;
    public final long draftId;

    public DeleteDraftListener(DraftSelectDialogFragment dialog, long draftId) {
        this.dialog = dialog;
        this.draftId = draftId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The id appended to the URI picks the draft, with no selection; requireContext throws if
        // the dialog is no longer attached.
        dialog.requireContext().getContentResolver().delete(ContentUris.withAppendedId(DraftsContract.getContentUri(), draftId), null, null);
    }
}
