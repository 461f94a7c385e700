/*
 * Builds the malice confirmation as an alert dialog with one text field for the reason. On OK it
 * starts an AddLabelTask with the label, the comment id from the arguments and the typed reason.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.drarelia.android.tildes.R;

/**
 * Asks before the "malice" label is put on a comment (ARG_COMMENT_ID), then applies it with the
 * reason typed in.
 */
public final class MalicePromptDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String commentId = requireArguments().getString("com.drarelia.android.tildes.ARG_COMMENT_ID");
        EditText reason = new EditText(requireContext());
        // A fixed id lets the typed reason be saved and restored with the dialog's view state.
        reason.setId(R.id.reason);
        reason.setHint(R.string.label_reason_hint);
        // The task is given the application context rather than the dialog's, which lives only as
        // long as the dialog.
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.label_malice_prompt)
                .setView(reason)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        new AddLabelTask(requireContext().getApplicationContext(), "malice", commentId, reason.getText().toString())
                                .executeOnExecutor(TaskRunner.SERIAL_EXECUTOR, new Void[0]))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
