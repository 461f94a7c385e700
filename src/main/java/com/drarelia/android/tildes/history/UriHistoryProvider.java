/*
 * Serves the "uri_history" table, stored in the "browserhistory.db" database, through the same
 * base content provider. It supplies the table name, content URI, MIME types, helper, newest-first
 * sort order, URI matcher and column map. Inserts run SQLite REPLACE under the provider's lock,
 * incoming values are accepted as given, and the table is reported to the base class as
 * append-only.
 */
package com.drarelia.android.tildes.history;

import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.HashMap;

import unnamed.BaseContentProvider;
import unnamed.DraftsDatabaseHelper;
import unnamed.UriHistoryContract;

public class UriHistoryProvider extends BaseContentProvider {

    @Override
    public final String getTableName() {
        return "uri_history";
    }

    @Override
    public final Uri getContentUri() {
        return UriHistoryContract.CONTENT_URI;
    }

    @Override
    public final String getItemType() {
        return "vnd.android.cursor.item/vnd.drarelia.tildes.urihistoryitem";
    }

    @Override
    public final String getDirType() {
        return "vnd.android.cursor.dir/vnd.drarelia.tildes.urihistoryitem";
    }

    @Override
    public final SQLiteOpenHelper createOpenHelper(Context context) {
        return new DraftsDatabaseHelper(
                context,
                "browserhistory.db",
                null,
                1,
                1
        );
    }

    @Override
    public final String getDefaultSortOrder() {
        // Rows with the latest last_accessed_at come first.
        return "last_accessed_at DESC";
    }

    @Override
    public final UriMatcher createUriMatcher() {
        UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        Uri contentUri = UriHistoryContract.CONTENT_URI;
        // The authority is written out here rather than read from the contract; code 1 matches the
        // collection and code 2 a single numeric row id such as urihistoryitems/7.
        uriMatcher.addURI("com.drarelia.android.tildes.history.urihistoryprovider", "urihistoryitems", 1);
        uriMatcher.addURI("com.drarelia.android.tildes.history.urihistoryprovider", "urihistoryitems/#", 2);
        return uriMatcher;
    }

    // replaces any existing row that conflicts with the new values
    @Override
    public final long insertRow(SQLiteDatabase database, String table, ContentValues values) {
        synchronized (this) {
            // Returns the new row id, or -1 if SQLite reports a failure; the lock serializes
            // inserts made through this instance.
            return database.replace(table, null, values);
        }
    }

    @Override
    public final HashMap getProjectionMap() {
        HashMap<String, String> projectionMap = new HashMap<>();
        projectionMap.put("_id", "_id");
        projectionMap.put("uri", "uri");
        projectionMap.put("access_count", "access_count");
        projectionMap.put("first_accessed_at", "first_accessed_at");
        projectionMap.put("last_accessed_at", "last_accessed_at");
        return projectionMap;
    }

    @Override
    public final void validateValues(ContentValues values, Long uriId) {

    }

    @Override
    public final boolean isAppendOnly() {
        return true;
    }

}
