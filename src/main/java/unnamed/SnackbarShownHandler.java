package unnamed;

import com.google.android.material.snackbar.Snackbar;

/**
 * A snackbar of the activity came up (kind 1): it is the activity's current one.
 */
public final class SnackbarShownHandler {

    public final ThemedActivity activity;
    public final int kind;

    public SnackbarShownHandler(ThemedActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void onShown(Snackbar snackbar) {
        // Replaces any earlier snackbar. The dismissed handler clears it only while it is still
        // this one.
        activity.currentSnackbar = snackbar;
    }
}
