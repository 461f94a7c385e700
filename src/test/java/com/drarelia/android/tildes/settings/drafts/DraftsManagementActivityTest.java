/*
 * Checks DraftsManagementActivity against rows inserted through DraftsContract's content URI. With
 * a stored username, the list must show only that user's drafts, newest first. Deleting one after
 * confirmation must remove it from the provider, and the list must shrink once it reloads. Without
 * a username, the activity shows only a dialog and finishes when it is confirmed. list idles the
 * main looper and forces a layout pass so the list's rows can be read as child views.
 */
package com.drarelia.android.tildes.settings.drafts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.drarelia.android.tildes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.DraftsContract;

/** The drafts screen: a logged-in user's drafts from the provider, newest first; one deleted after the confirmation. */
@RunWith(RobolectricTestRunner.class)
public class DraftsManagementActivityTest {

    /**
     * Every draft targets the same topic parent; only author, body and the modified time vary. The
     * modified time decides the list order.
     */
    private static void draft(String author, String body, long modified) {
        ContentValues v = new ContentValues();
        v.put("author", author);
        v.put("body", body);
        v.put("parent_id", "2a");
        v.put("parent_type", "topic");
        v.put("modified", modified);
        RuntimeEnvironment.getApplication().getContentResolver().insert(DraftsContract.getContentUri(), v);
    }

    /**
     * Forces a measure and layout pass so the adapter's rows are bound into child views that
     * getChildAt can return. Each call also idles the looper first so pending work lands before
     * the layout.
     */
    private static RecyclerView list(DraftsManagementActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void listsOwnDraftsAndDeletesOneAfterConfirmation() {
        // The stored name has a leading space and a capital letter, yet the drafts saved as
        // "alice" are still listed. That means the match must tolerate both differences.
        RuntimeEnvironment.getApplication().getSharedPreferences("credentials", 0).edit().putString("username", " Alice").commit();
        draft("alice", "older", 1000L);
        draft("alice", "newer", 2000L);
        draft("bob", "not mine", 3000L);
        ActivityController<DraftsManagementActivity> controller = Robolectric.buildActivity(DraftsManagementActivity.class).setup();
        RecyclerView list = list(controller.get());
        // The third author's draft is left out, giving 2 rows. The draft modified at 2000 comes
        // before the one at 1000.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("newer", ((TextView) list.getChildAt(0).findViewById(R.id.body_text)).getText().toString());

        // Row 0 holds "newer", so its action button starts the delete of that draft.
        list.getChildAt(0).findViewById(R.id.action_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Sorting by body puts "not mine" before "older". Those two surviving rows show that
        // "newer" is the one deleted and that the other author's draft was untouched.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(DraftsContract.getContentUri(), new String[]{"body"}, null, null, "body")) {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            assertEquals("not mine", c.getString(0));
            c.moveToNext();
            assertEquals("older", c.getString(0));
        }
        // the list reloads on a background thread after the delete: wait for it
        for (int i = 0; i < 100 && list(controller.get()).getAdapter().getItemCount() != 1; i++) {
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertEquals(1, list(controller.get()).getAdapter().getItemCount());
    }

    @Test
    public void loggedOutUserGetsOnlyTheLoginNotice() {
        // No username is stored in this test, since Robolectric starts each test with fresh
        // preferences. The activity therefore takes its logged-out path.
        ActivityController<DraftsManagementActivity> controller = Robolectric.buildActivity(DraftsManagementActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The list view was never created, so the activity showed only the notice.
        assertEquals(null, controller.get().findViewById(R.id.list));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the notice makes the activity finish.
        assertTrue(controller.get().isFinishing());
    }
}
