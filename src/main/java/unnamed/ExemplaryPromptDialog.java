package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.drarelia.android.tildes.R;

/**
 * Asks before the "exemplary" label is put on a comment (ARG_COMMENT_ID), then applies it.
 */
public final class ExemplaryPromptDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String commentId = requireArguments().getString("com.drarelia.android.tildes.ARG_COMMENT_ID");
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.label_exemplary_prompt)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        new AddLabelTask(requireContext().getApplicationContext(), "exemplary", commentId)
                                .executeOnExecutor(TaskRunner.SERIAL_EXECUTOR, new Void[0]))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
