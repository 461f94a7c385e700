/*
 * Configures a generic SQLite-backed content provider for comment drafts, stored in the table
 * "comment_drafts" of "commentdrafts.db". The base class takes its URI matcher, MIME types, open
 * helper, projection map, table name and default ordering from these overrides. Before values are
 * written, validateValues adds a "modified" timestamp when the caller left it out. Together with
 * the "modified DESC" default order, this lists the most recently touched drafts first.
 */
package com.drarelia.android.tildes.comments.reply.drafts;

import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.TildesApplication;

import java.util.HashMap;

import unnamed.BaseContentProvider;
import unnamed.DraftsContract;
import unnamed.DraftsDatabaseHelper;

public class CommentDraftsProvider extends BaseContentProvider {

    @Override
    public final UriMatcher createUriMatcher() {
        // Match code 1 addresses the whole draft collection, and code 2 addresses one draft
        // through "commentdrafts/#", where # matches a numeric id segment.
        UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // The authority is read from resources on first use and cached on DraftsContract. Checking
        // before each addURI ensures both patterns are registered under a non-null value.
        if (DraftsContract.authority == null) {
            DraftsContract.authority = TildesApplication.instance.getString(R.string.comment_drafts_authority);
        }
        sUriMatcher.addURI(DraftsContract.authority, "commentdrafts", 1);
        if (DraftsContract.authority == null) {
            DraftsContract.authority = TildesApplication.instance.getString(R.string.comment_drafts_authority);
        }
        sUriMatcher.addURI(DraftsContract.authority, "commentdrafts/#", 2);
        return sUriMatcher;
    }

    @Override
    public final Uri getContentUri() {
        return DraftsContract.getContentUri();
    }

    @Override
    public final String getDirType() {
        return "vnd.android.cursor.dir/vnd.drarelia.android.tildes.commentdraft";
    }

    @Override
    public final String getItemType() {
        return "vnd.android.cursor.item/vnd.drarelia.android.tildes.commentdraft";
    }

    @Override
    public final SQLiteOpenHelper createOpenHelper(Context paramContext) {
        // Opens "commentdrafts.db" with schema version 1 and no custom cursor factory.
        return new DraftsDatabaseHelper(paramContext, "commentdrafts.db", null, 1, 0);
    }

    @Override
    public final HashMap getProjectionMap() {
        // An identity mapping for the thirteen exposed column names, so each requested name
        // resolves to the same column in the table.
        HashMap<String,String> projectionMap = new HashMap<>();
        projectionMap.put("_id", "_id");
        projectionMap.put("body", "body");
        projectionMap.put("author", "author");
        projectionMap.put("parent_id", "parent_id");
        projectionMap.put("parent_type", "parent_type");
        projectionMap.put("tildes_group", "tildes_group");
        projectionMap.put("topic_id", "topic_id");
        projectionMap.put("edit_id", "edit_id");
        projectionMap.put("edit_type", "edit_type");
        projectionMap.put("subject", "subject");
        projectionMap.put("recipient", "recipient");
        projectionMap.put("modified", "modified");
        projectionMap.put("autosaved", "autosaved");
        return projectionMap;
    }

    @Override
    public final String getTableName() {
        return "comment_drafts";
    }

    @Override
    public final String getDefaultSortOrder() {
        return "modified DESC";
    }

    @Override
    public final void validateValues(ContentValues values, Long timeNow) {
        // A caller-supplied "modified" value is kept, and timeNow fills it in only when the key is
        // absent.
        if (!values.containsKey("modified")) {
            values.put("modified", timeNow);
        }
    }
}
