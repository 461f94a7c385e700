/*
 * Waits for a non-null lifecycle owner, then puts the dialog fragment's view into that fragment's
 * dialog.
 */
package unnamed;

import android.util.Log;
import android.view.View;

public final class DialogContentObserver implements ResultCallback2 {
    public final DialogFragment fragment;

    public DialogContentObserver(DialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Acts only when the fragment shows as a dialog. A view without a parent becomes the dialog's
     * content view, with a debug log when that level is enabled. A view that already has a parent
     * throws, and a null dialog leaves the view alone.
     */
    @Override
    public final void onValue(Object obj) {
        androidx.lifecycle.LifecycleOwner lifecycleOwner = (androidx.lifecycle.LifecycleOwner) obj;
        if (lifecycleOwner != null) {
            DialogFragment dialogFragment = this.fragment;
            if (dialogFragment.mShowsDialog) {
                View view = dialogFragment.requireView();
                if (view.getParent() == null) {
                    if (dialogFragment.mDialog != null) {
                        if (Log.isLoggable("FragmentManager", 3)) {
                            Log.d("FragmentManager", "DialogFragment " + this + " setting the content view on " + dialogFragment.mDialog);
                        }
                        dialogFragment.mDialog.setContentView(view);
                        return;
                    }
                    return;
                }
                throw new IllegalStateException("DialogFragment can not be attached to a container view");
            }
        }
    }
}
