/*
 * Forwards a snackbar's shown and dismissed events to two handlers, which set and clear the
 * activity's current snackbar.
 */
package unnamed;

import com.google.android.material.snackbar.Snackbar;

/**
 * Hands a snackbar's shown and dismissed events on.
 */
public final class SnackbarEventsCallback extends Snackbar.Callback {

    public final SnackbarShownHandler shownHandler;
    public final SnackbarDismissedHandler dismissedHandler;

    public SnackbarEventsCallback(SnackbarShownHandler shownHandler, SnackbarDismissedHandler dismissedHandler) {
        this.shownHandler = shownHandler;
        this.dismissedHandler = dismissedHandler;
    }

    @Override
    public void onShown(Snackbar snackbar) {
        shownHandler.onShown(snackbar);
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        // The dismissal event code is dropped. The handler clears the current snackbar only if it
        // is still this one.
        dismissedHandler.onDismissed(snackbar);
    }
}
