/*
 * Creates the single groups table the first time groups.db is opened, at schema version 1.
 * onUpgrade has nothing to do.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The local groups database (groups.db) behind groups/GroupProvider. */
public final class GroupDbHelper extends SQLiteOpenHelper {

    public GroupDbHelper(Context context) {
        super(context, "groups.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Group names are NOT NULL and UNIQUE, so inserting a name that already exists fails
        // unless the caller picks a conflict policy. subscribed, favorite, hidden and sync_needed
        // default to 0 when not given.
        db.execSQL("CREATE TABLE groups (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL UNIQUE, description TEXT,"
                + " activity_text TEXT, subscribed INTEGER NOT NULL DEFAULT 0, favorite INTEGER NOT NULL DEFAULT 0,"
                + " hidden INTEGER NOT NULL DEFAULT 0, subscribers INTEGER, sync_date INTEGER, sync_needed INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
