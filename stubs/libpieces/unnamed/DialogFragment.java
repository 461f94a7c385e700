// Stands in for a bundled library's DialogFragment (AndroidX fragment) as DialogContentObserver reads it: whether it shows as a dialog, and its dialog.
package unnamed;

import android.app.Dialog;

import androidx.fragment.app.Fragment;

public class DialogFragment extends Fragment {
    public boolean mShowsDialog = true;
    public Dialog mDialog;
}
