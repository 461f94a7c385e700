package unnamed;

import com.google.android.material.snackbar.Snackbar;

/**
 * A snackbar of the activity went away (kind 1): the activity no longer has a current one,
 * unless another came up meanwhile.
 */
public final class SnackbarDismissedHandler {

    public final ThemedActivity activity;
    public final int kind;

    public SnackbarDismissedHandler(ThemedActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void onDismissed(Snackbar snackbar) {
        // Cleared only if it is still the current snackbar, so a newer one shown meanwhile is
        // kept.
        if (activity.currentSnackbar == snackbar) {
            activity.currentSnackbar = null;
        }
    }
}
