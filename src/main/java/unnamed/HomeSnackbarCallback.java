package unnamed;

import com.drarelia.android.tildes.MainActivity;
import com.google.android.material.snackbar.Snackbar;

/**
 * The "went back home" snackbar went away: unless its Forward action was used, the topics kept
 * for going forward are let go.
 */
public final class HomeSnackbarCallback extends Snackbar.Callback {

    public final MainActivity activity;

    public HomeSnackbarCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        // Clear the field only if it still points at this snackbar, so a newer one shown since
        // stays referenced.
        if (activity.homeSnackbar == snackbar) {
            activity.homeSnackbar = null;
        }
        // Timeout, swipe or being replaced all count as not going forward.
        if (event != DISMISS_EVENT_ACTION) {
            activity.topicsFragmentHolder = null;
            activity.pendingFragmentState = null;
        }
    }
}
