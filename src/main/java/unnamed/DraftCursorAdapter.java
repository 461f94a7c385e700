/*
 * Adapts a cursor of drafts to the platform's two-line list rows: the draft's body on the first
 * line, its modified time as an abbreviated date and time on the second. It starts with no cursor,
 * so it shows no rows until one is swapped in.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

/**
 * The rows of the drafts dialog: a draft's text and when it was saved.
 */
public final class DraftCursorAdapter extends CursorAdapter {
    public final DraftSelectDialogFragment dialog;

    public DraftCursorAdapter(DraftSelectDialogFragment dialog, Context context) {
        super(context, null, 0);
        this.dialog = dialog;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((TextView) view.findViewById(android.R.id.text1)).setText(cursor.getString(cursor.getColumnIndexOrThrow("body")));
        // modified is read as epoch milliseconds, the unit DateUtils.formatDateTime takes;
        // getColumnIndexOrThrow throws IllegalArgumentException if the cursor lacks body or
        // modified.
        long modified = cursor.getLong(cursor.getColumnIndexOrThrow("modified"));
        ((TextView) view.findViewById(android.R.id.text2)).setText(DateUtils.formatDateTime(context, modified, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL));
    }
}
