/*
 * Mutable holder of a dialog's title, message, two buttons with their click listeners, and a
 * custom view; every field starts null.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

/** What an AlertBuilder's dialog shows. */
public final class DialogParams {
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public View view;
}
