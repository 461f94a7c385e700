/*
 * Shows the markdown from the arguments as the dialog's message. DialogClickListener kind 6
 * handles the copy button, and the close button only dismisses.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.drarelia.android.tildes.R;

/** Shows a comment's or topic's markdown source (argument KEY_MARKDOWN); its button copies it. */
public final class MarkdownDialog extends DialogFragment {
    public static final String KEY_MARKDOWN = "com.drarelia.android.tildes.KEY_MARKDOWN";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws if the fragment was created without arguments; a missing key
        // gives null markdown, which shows an empty message.
        String markdown = requireArguments().getString(KEY_MARKDOWN);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.view_markdown)
                .setMessage(markdown)
                .setPositiveButton(R.string.copy, new DialogClickListener(6, this, markdown))
                .setNegativeButton(R.string.close, null)
                .create();
    }
}
