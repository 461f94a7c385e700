/*
 * Implements query, insert, update and delete over one SQLite table for subclasses that supply the
 * table name, URIs, MIME types, open helper, matcher, projection map and default sort. Each
 * operation first resolves the URI through the matcher and throws on an unknown one. For an item
 * URI (code 2), the row id from the last path segment is ANDed into the selection as _id=?. Writes
 * that change rows notify the content resolver, so cursors registered on matching URIs reload.
 * onCreate must run before any operation, because it creates the open helper every operation uses.
 */
package unnamed;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * Base of the app's SQLite providers (groups, comment drafts, visited-links history): one table,
 * reached through a list URI (matcher code 1) and an item URI ending in the row id (code 2).
 */
public abstract class BaseContentProvider extends ContentProvider {

    /**
     * Created in onCreate. The database file itself is opened by the helper on the first
     * getReadableDatabase or getWritableDatabase call.
     */
    private SQLiteOpenHelper openHelper;

    private UriMatcher uriMatcher;

    public abstract String getTableName();

    public abstract Uri getContentUri();

    public abstract String getItemType();

    public abstract String getDirType();

    public abstract SQLiteOpenHelper createOpenHelper(Context context);

    public abstract String getDefaultSortOrder();

    public abstract UriMatcher createUriMatcher();

    public abstract HashMap getProjectionMap();

    /** Called on each insert with the values to be written and the current time. */
    public abstract void validateValues(ContentValues values, Long timeNow);

    /**
     * Override point for how a row is written. The default returns SQLite's new row id, or -1 on
     * failure, which insert turns into a null result.
     */
    public long insertRow(SQLiteDatabase database, String table, ContentValues values) {
        return database.insert(table, null, values);
    }

    // UriHistoryProvider answers true; nothing in the code shows what the answer changes.
    public boolean isAppendOnly() {
        return false;
    }

    @Override
    public boolean onCreate() {
        openHelper = createOpenHelper(getContext());
        return true;
    }

    // The matcher is built on first use: the drafts authority is read from the app's resources.
    private int match(Uri uri) {
        if (uriMatcher == null) {
            uriMatcher = createUriMatcher();
        }
        int code = uriMatcher.match(uri);
        if (code == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return code;
    }

    /**
     * Example: with code 2, "sync_date > ?" becomes "(sync_date > ?) AND (_id=?)", and a null or
     * empty selection becomes just "_id=?". Any other code leaves the selection unchanged.
     */
    private static String selectionFor(int code, String selection) {
        return code == 2 ? DatabaseUtils.concatenateWhere(selection, "_id=?") : selection;
    }

    /**
     * The id goes after the caller's arguments to line up with the _id=? that selectionFor places
     * last. Example: args ["5"] on an item URI ending in 7 become ["5", "7"].
     */
    private static String[] argsFor(int code, Uri uri, String[] selectionArgs) {
        return code == 2 ? DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()}) : selectionArgs;
    }

    @Override
    public String getType(Uri uri) {
        // Any code other than 1 is reported as the item type.
        return match(uri) == 1 ? getDirType() : getItemType();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int code = match(uri);
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(getTableName());
        // Requested column names are resolved through the subclass's map rather than passed
        // straight to SQL.
        builder.setProjectionMap(getProjectionMap());
        Cursor cursor = builder.query(openHelper.getReadableDatabase(), projection, selectionFor(code, selection),
                argsFor(code, uri, selectionArgs), null, null, TextUtils.isEmpty(sortOrder) ? getDefaultSortOrder() : sortOrder);
        // Registers the cursor on the requested URI. A later notifyChange on that URI or one
        // beneath it, such as an item URI under the list URI, tells its observers to reload.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        // Only rejects unknown URIs. An item URI is accepted as well, and its id plays no part in
        // the insert.
        match(uri);
        // Copied so that validateValues can change entries without touching the caller's object; a
        // null argument becomes an empty set of values.
        ContentValues values = initialValues != null ? new ContentValues(initialValues) : new ContentValues();
        validateValues(values, Long.valueOf(System.currentTimeMillis()));
        long id = insertRow(openHelper.getWritableDatabase(), getTableName(), values);
        // A failed insert returns null and notifies no one.
        if (id < 0) {
            return null;
        }
        // The result is built from getContentUri, not from the URI passed in; for example, row id
        // 42 gives the content URI with /42 appended.
        Uri itemUri = ContentUris.withAppendedId(getContentUri(), id);
        getContext().getContentResolver().notifyChange(itemUri, null);
        return itemUri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int code = match(uri);
        int count = openHelper.getWritableDatabase().update(getTableName(), values, selectionFor(code, selection),
                argsFor(code, uri, selectionArgs));
        // When no row matched, observers are not notified and do not reload.
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int code = match(uri);
        int count = openHelper.getWritableDatabase().delete(getTableName(), selectionFor(code, selection),
                argsFor(code, uri, selectionArgs));
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }
}
