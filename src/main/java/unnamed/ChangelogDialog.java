/*
 * Shows changelog text in an alert dialog, taking the string ids from the fragment arguments so
 * that a dialog recreated by the fragment manager gets the same ids.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.drarelia.android.tildes.R;

/**
 * The "what's new" dialog: shows the first of the given changelog pages (string resources).
 */
public final class ChangelogDialog extends DialogFragment {

    /** The changelog pages of this version. */
    public static final int[] CHANGELOG = {R.string.changelog_page_1};

    /**
     * The ids go into the arguments Bundle rather than a field, because arguments are kept across
     * recreation and fields are not.
     */
    public static ChangelogDialog newInstance(int[] changelogIds) {
        ChangelogDialog dialog = new ChangelogDialog();
        Bundle args = new Bundle();
        args.putIntArray("com.drarelia.android.tildes.ARG_CHANGELOG_IDS", changelogIds);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int[] changelogIds = requireArguments().getIntArray("com.drarelia.android.tildes.ARG_CHANGELOG_IDS");
        // The array must hold at least one id: only index 0 is read, as the message, so any later
        // pages are never shown. The null button listener just closes the dialog.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.changelog_title)
                .setMessage(changelogIds[0])
                .setPositiveButton(R.string.changelog_ok, null)
                .create();
    }
}
