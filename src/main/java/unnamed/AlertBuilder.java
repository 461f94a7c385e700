/*
 * Collects a dialog's title, message and two buttons through chained setters, then builds and
 * shows it in one step. Each setter reads its string resource right away into params.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/** Builds and shows the app's alert dialogs; params holds what the dialog shows. */
public final class AlertBuilder {
    public final Context context;
    public final DialogParams params = new DialogParams();

    public AlertBuilder(Context context) {
        this.context = context;
    }

    public AlertBuilder setTitle(int titleId) {
        // getText keeps any styling the string resource carries.
        params.title = context.getText(titleId);
        return this;
    }

    public AlertBuilder setMessage(int messageId) {
        params.message = context.getText(messageId);
        return this;
    }

    public AlertBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        params.positiveText = context.getText(textId);
        params.positiveListener = listener;
        return this;
    }

    public AlertBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        params.negativeText = context.getText(textId);
        params.negativeListener = listener;
        return this;
    }

    /**
     * Each call builds a new dialog from whatever params holds at that moment; anything never set
     * is passed on as null.
     */
    public AlertDialog show() {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(params.title)
                .setMessage(params.message)
                .setView(params.view)
                .setPositiveButton(params.positiveText, params.positiveListener)
                .setNegativeButton(params.negativeText, params.negativeListener)
                .create();
        dialog.show();
        return dialog;
    }
}
