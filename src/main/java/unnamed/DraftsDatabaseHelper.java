/*
 * Creates the schema for one of two SQLite databases, chosen by kind: comment drafts or
 * visited-URI history. SQLiteOpenHelper calls onCreate only when the database file is first made,
 * so the table layout here applies to new databases.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens one of the app's small databases; kind 0 holds the comment drafts (commentdrafts.db),
 * kind 1 the visited-links history (browserhistory.db).
 */
public final class DraftsDatabaseHelper extends SQLiteOpenHelper {

    public final int kind;

    public DraftsDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, int kind) {
        super(context, name, factory, version);
        this.kind = kind;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Any kind other than 0 creates the history table.
        if (kind == 0) {
            db.execSQL("CREATE TABLE comment_drafts (_id INTEGER PRIMARY KEY AUTOINCREMENT, body TEXT, author TEXT,"
                    + " parent_id TEXT, parent_type TEXT, tildes_group TEXT, topic_id TEXT, edit_id TEXT, edit_type TEXT,"
                    + " subject TEXT, recipient TEXT, modified INTEGER, autosaved INTEGER NOT NULL DEFAULT 0)");
        } else {
            // The UNIQUE constraint on uri makes a second plain insert of the same link fail
            // rather than add a row.
            db.execSQL("CREATE TABLE uri_history (_id INTEGER PRIMARY KEY AUTOINCREMENT, uri TEXT NOT NULL UNIQUE,"
                    + " access_count INTEGER, first_accessed_at INTEGER, last_accessed_at INTEGER)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
