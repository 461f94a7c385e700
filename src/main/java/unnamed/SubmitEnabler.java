package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.submit.SubmitFragment;

/** Back on the submit screen while something has been entered: asks before the topic is dropped. */
public final class SubmitEnabler extends OnBackPressedCallback {
    public final SubmitFragment fragment;
    public final int kind;

    public SubmitEnabler(SubmitFragment fragment, int kind) {
        super(false);
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        new AlertDialog.Builder(fragment.requireContext())
                .setMessage(R.string.discard_topic_confirmation)
                .setPositiveButton(R.string.discard, (dialog, which) -> fragment.requireActivity().finish())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
