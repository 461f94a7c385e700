/*
 * Dispatches one dialog's button and cancel callbacks by the kind fixed at construction: 0 stores
 * the agreement flag in shared preferences, 1 backs out of the activity, any other value opens the
 * terms page in a browser.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The YouTube terms dialog's buttons: 0 agree (remembered in youtube_terms/agreed_youtube_terms),
 * 1 cancel (leaves the player: back), 2 view the terms.
 */
public final class TermsDialogListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    public final Context context;
    public final int kind;

    public TermsDialogListener(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The action follows kind alone; the which argument is never read, so each dialog button
        // needs its own instance.
        switch (kind) {
            case 0:
                context.getSharedPreferences("youtube_terms", 0).edit().putBoolean("agreed_youtube_terms", true).apply();
                return;
            case 1:
                ((Activity) context).onBackPressed();
                return;
            default:
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/t/terms")));
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling does whatever this instance's kind does, because onClick ignores which.
        onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
