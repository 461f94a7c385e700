/*
 * Serves the "groups" table through the base content provider, with each override handing it one
 * fixed piece: the table name, content URI, MIME types, database helper, default sort order, URI
 * matcher, column map, insert strategy and a check on incoming values. Inserts run SQLite REPLACE
 * while holding the provider's lock. Incoming values that have a name but no favorite flag get a
 * favorite of 0.
 */
package com.drarelia.android.tildes.groups;

import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.HashMap;

import unnamed.BaseContentProvider;
import unnamed.ErrorLogger;
import unnamed.GroupDbHelper;
import groupdata.GroupsContract;

public class GroupProvider extends BaseContentProvider {

    @Override
    public final String getTableName() {
        return "groups";
    }

    @Override
    public final Uri getContentUri() {
        return GroupsContract.getContentUri();
    }

    @Override
    public final String getItemType() {
        return "vnd.android.cursor.item/vnd.drarelia.tildes.group";
    }

    @Override
    public final String getDirType() {
        return "vnd.android.cursor.dir/vnd.drarelia.tildes.group";
    }

    @Override
    public final SQLiteOpenHelper createOpenHelper(Context context) {
        return new GroupDbHelper(context);
    }

    @Override
    public final String getDefaultSortOrder() {
        // Favorites come first, then subscribed groups, then the rest by case-insensitive name, so
        // a favorite "Zed" sorts above a subscribed "art".
        return "favorite DESC, subscribed DESC, lower(name) ASC";
    }

    @Override
    public final UriMatcher createUriMatcher() {
        UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Code 1 matches the whole table, and code 2 matches a single row whose last path segment
        // is all digits, such as groups/42.
        uriMatcher.addURI(GroupsContract.getAuthority(), "groups", 1);
        uriMatcher.addURI(GroupsContract.getAuthority(), "groups/#", 2);
        return uriMatcher;
    }

    // replaces any existing row that conflicts with the new values
    @Override
    public final long insertRow(SQLiteDatabase database, String table, ContentValues values) {
        // Holding the provider's monitor keeps two inserts through this instance from running at
        // once; the call returns the new row id, or -1 if SQLite reports a failure.
        synchronized (this) {
            return database.replace(table, null, values);
        }
    }

    @Override
    public final HashMap getProjectionMap() {
        HashMap<String, String> projectionMap = new HashMap<>();
        projectionMap.put("_id", "_id");
        projectionMap.put("name", "name");
        projectionMap.put("description", "description");
        projectionMap.put("activity_text", "activity_text");
        projectionMap.put("subscribed", "subscribed");
        projectionMap.put("favorite", "favorite");
        projectionMap.put("hidden", "hidden");
        projectionMap.put("subscribers", "subscribers");
        projectionMap.put("sync_date", "sync_date");
        projectionMap.put("sync_needed", "sync_needed");
        return projectionMap;
    }

    @Override
    public final void validateValues(ContentValues values, Long uriId) {
        // Without a name, the values pass on unchanged after the error is logged; with one, a
        // missing favorite is set to 0.
        if (values.containsKey("name")) {
            if (!values.containsKey("favorite")) {
                values.put("favorite", Integer.valueOf(0));
            }
        } else {
            ErrorLogger.log("must provide group name");
        }
    }

}
