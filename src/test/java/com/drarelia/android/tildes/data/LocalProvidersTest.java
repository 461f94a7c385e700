/*
 * Exercises the groups, URI history and drafts content providers through the application's
 * ContentResolver. Each test inserts rows and reads them back with the projections, selections and
 * sort orders that callers use. It then updates rows through the list URI or an item URI, deletes
 * them, and checks the returned counts. A rejected path or missing value must raise
 * IllegalArgumentException. Two helpers support the tests: group builds the values of one group
 * row, and names drains a cursor into a space-separated string.
 */
package com.drarelia.android.tildes.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import groupdata.GroupsContract;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.DraftsContract;
import unnamed.UriHistoryContract;

/** The three local providers, reached through the ContentResolver with the URIs the app uses. */
@RunWith(RobolectricTestRunner.class)
public class LocalProvidersTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Builds a group row; sync_date is what the stale delete later compares against, and
     * subscribed drives the default order.
     */
    private static ContentValues group(String name, int subscribed, long syncDate) {
        ContentValues v = new ContentValues();
        v.put("name", name);
        v.put("subscribed", subscribed);
        v.put("sync_date", syncDate);
        return v;
    }

    /**
     * Reads every remaining row and closes the cursor, so callers hand it a fresh query and must
     * not use the cursor afterwards. An empty cursor yields an empty string.
     */
    private static String names(Cursor c) {
        StringBuilder sb = new StringBuilder();
        while (c.moveToNext()) {
            sb.append(c.getString(c.getColumnIndexOrThrow("name"))).append(' ');
        }
        c.close();
        return sb.toString().trim();
    }

    @Test
    public void groupsSyncFilterSubscribeAndStaleDelete() throws Exception {
        Uri groups = GroupsContract.getContentUri();
        // a sync batch as SyncGroupsService builds it, applied under the contract's authority
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // ~tildes and ~games carry sync date 5, the current sync, while ~old carries 1 and is
        // therefore the only stale row.
        ops.add(ContentProviderOperation.newInsert(groups).withValues(group("~tildes", 1, 5)).build());
        ops.add(ContentProviderOperation.newInsert(groups).withValues(group("~games", 0, 5)).build());
        ops.add(ContentProviderOperation.newInsert(groups).withValues(group("~old", 0, 1)).build());
        // All three inserts go through one applyBatch call, addressed by the contract's authority
        // string rather than its URI.
        resolver.applyBatch(GroupsContract.getAuthority(), ops);
        // a group without a name is refused
        assertThrows(IllegalArgumentException.class, () -> resolver.insert(groups, new ContentValues()));

        // default order: subscribed first, then by name
        assertEquals("~tildes ~games ~old", names(resolver.query(groups, null, null, null, null)));
        // GroupsFragment's filter: computed column, LIKE with escape, its sort order
        Cursor filtered = resolver.query(groups,
                new String[]{"_id", "name", "subscribed", "favorite", "CASE WHEN name LIKE '~g%' ESCAPE '\\' THEN 1 ELSE 0 END AS filterprefix"},
                "name like ? escape '\\'", new String[]{"%g%"},
                "filterprefix DESC, favorite DESC, subscribed DESC, lower(name) ASC");
        // Only ~games contains a g, so the filter leaves one row, and its prefix column is 1
        // because it also matches '~g%'.
        assertEquals("~games", names(filtered));

        // subscribing as GroupSubscriptionTask does, then the row seen through its item URI
        ContentValues sub = new ContentValues();
        sub.put("subscribed", 1);
        // Matching on lower(name) makes the update case-insensitive; the count of 1 shows exactly
        // one group was changed.
        assertEquals(1, resolver.update(groups, sub, "lower(name)=?", new String[]{"~games"}));
        try (Cursor c = resolver.query(groups, new String[]{"_id"}, "name=?", new String[]{"~games"}, null)) {
            c.moveToFirst();
            // Appending the row's _id to the groups URI gives its item URI. favorite was never
            // set, so reading 0 shows the column's default on insert.
            try (Cursor item = resolver.query(ContentUris.withAppendedId(groups, c.getLong(0)), new String[]{"subscribed", "favorite"}, null, null, null)) {
                assertTrue(item.moveToFirst());
                assertEquals(1, item.getInt(0));
                assertEquals(0, item.getInt(1));
            }
        }
        // the stale delete removes rows of older syncs only
        assertEquals(1, resolver.delete(groups, "sync_date IS NULL OR sync_date < ?", new String[]{"5"}));
        // Both remaining groups are now subscribed, so the default order falls back to name, and
        // ~games sorts before ~tildes.
        assertEquals("~games ~tildes", names(resolver.query(groups, null, null, null, null)));
        // an unknown path of the authority is rejected
        assertThrows(IllegalArgumentException.class,
                () -> resolver.query(Uri.parse("content://" + GroupsContract.getAuthority() + "/topics"), null, null, null, null));
    }

    @Test
    public void historyRecordsVisitsAndClears() {
        Uri history = UriHistoryContract.CONTENT_URI;
        ContentValues v = new ContentValues();
        v.put("uri", "https://tildes.net/~tildes/1");
        v.put("access_count", 1);
        v.put("first_accessed_at", 10L);
        v.put("last_accessed_at", 10L);
        // The insert returns the new row's item URI, which the update below targets.
        Uri item = resolver.insert(history, v);
        // a second visit updates the row through its item URI, as WebViewStateTask does
        ContentValues again = new ContentValues();
        again.put("access_count", 2);
        again.put("last_accessed_at", 20L);
        // An update on an item URI with no selection touches only that row, hence the count of 1.
        assertEquals(1, resolver.update(item, again, null, null));
        // Counts a URI as visited only if last_accessed_at is set and positive, so a row with a
        // null or zero time would not match.
        String visited = "uri=? AND last_accessed_at IS NOT NULL AND last_accessed_at > 0";
        try (Cursor c = resolver.query(history, new String[]{"_id", "access_count"}, visited, new String[]{"https://tildes.net/~tildes/1"}, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(ContentUris.parseId(item), c.getLong(0));
            assertEquals(2, c.getInt(1));
        }
        // No row was stored for this second URI, so the cursor is empty.
        try (Cursor c = resolver.query(history, new String[]{"_id"}, visited, new String[]{"https://tildes.net/~tildes/2"}, null)) {
            assertFalse(c.moveToFirst());
        }
        // clearing as HistoryClearTask does reports the count
        assertEquals(1, resolver.delete(history, "1", null));
        try (Cursor c = resolver.query(history, new String[]{"_id"}, null, null, null)) {
            assertEquals(0, c.getCount());
        }
    }

    @Test
    public void draftsSavedListedNewestFirstAndDeleted() {
        Uri drafts = DraftsContract.getContentUri();
        ContentValues older = new ContentValues();
        older.put("body", "older");
        older.put("author", "alice");
        older.put("parent_id", "2a");
        older.put("parent_type", "topic");
        older.put("modified", 1000L);
        Uri olderUri = resolver.insert(drafts, older);
        // Copies the older draft's parent, type and author so both drafts match the reply-target
        // selection. Dropping modified lets the provider set the time.
        ContentValues autosaved = new ContentValues(older);
        autosaved.remove("modified");
        autosaved.put("body", "autosaved");
        autosaved.put("autosaved", 1);
        Uri newUri = resolver.insert(drafts, autosaved);
        // the drafts of a reply target as the reply dialog asks for them, newest first: a draft
        // saved without a time gets the time of saving
        String selection = "parent_id=? AND parent_type='topic' AND author=? AND edit_id IS NULL";
        // Sorted newest first, the autosaved draft comes before the older one, because its stamped
        // time exceeds 1000.
        try (Cursor c = resolver.query(drafts, new String[]{"_id", "body", "modified"}, selection, new String[]{"2a", "alice"}, "modified DESC")) {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            assertEquals("autosaved", c.getString(1));
            assertTrue(c.getLong(2) > 1000L);
            c.moveToNext();
            assertEquals(ContentUris.parseId(olderUri), c.getLong(0));
        }
        ContentValues edit = new ContentValues();
        edit.put("body", "older, edited");
        assertEquals(1, resolver.update(olderUri, edit, null, null));
        // No sort order is given here, so the check relies on the provider's default order placing
        // the edited older draft last.
        try (Cursor c = resolver.query(drafts, new String[]{"body"}, "author=?", new String[]{"alice"}, null)) {
            c.moveToLast();
            assertEquals("older, edited", c.getString(0));
        }
        // the badge's check that a loaded draft still exists, before and after deleting it
        assertEquals(1, resolver.delete(newUri, null, null));
        // Querying the deleted draft's item URI returns an empty cursor rather than failing.
        try (Cursor c = resolver.query(newUri, new String[]{"_id"}, null, null, null)) {
            assertFalse(c.moveToFirst());
        }
        // A non-numeric last path segment is not an item URI, so the provider refuses the delete.
        assertThrows(IllegalArgumentException.class, () -> resolver.delete(Uri.withAppendedPath(drafts, "all"), null, null));
    }
}
