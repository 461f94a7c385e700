package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Cancelling a dialog; kind 0 ends the activity that showed it (DraftsManagementActivity's login
 * notice).
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final Activity activity;
    public final int kind;

    public DialogCancelListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Finishes the activity whatever kind is, so every cancel of the dialog also leaves the
        // screen.
        activity.finish();
    }
}
