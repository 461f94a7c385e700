/*
 * Drives the real topic and comment menus against a local server started by TildesServer.start(0),
 * logged in as alice. Each outcome is checked on screen and in the server's pages fetched through
 * StandInClient. openAsAlice comes first. It sets the tildes.server property, logs in, opens the
 * topic in MainActivity and waits for rows. delete then scrolls to a row, opens its menu popup,
 * finds Delete by id and confirms the dialog. Loads and deletions finish asynchronously, so every
 * wait polls through waitFor. The property is cleared after each test so it does not carry over.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.drarelia.android.tildes.MainActivity;
import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.models.Comment;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import tildesserver.TildesServer;

/**
 * Deleting your comment: the comment menu's Delete asks first; its confirmation
 * (DialogClickListener kind 1, CommentDeleteTask) deletes it on the stand-in, and the page keeps a
 * comment that has replies in place, marked deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentDeleteTaskTest {
    @After
    public void clearServer() {
        System.clearProperty("tildes.server");
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 400 rounds of 25 ms, about ten seconds. Each round runs queued main-thread work so
        // background results can land. The final assert fails the test if the condition never
        // held.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static ListView listIn(View view) {
        // Depth-first search for the first ListView, used to reach the list inside a popup's
        // content view. Gives null when none exists.
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }

    /** Row {@code position}'s menu (the topic's More at 0), Delete, then the confirmation's Delete. */
    private static void delete(TopicCommentsFragment fragment, int position) throws Exception {
        // A RecyclerView binds only rows near the screen, so the target row is scrolled in and
        // awaited before its holder is read.
        fragment.getRecyclerView().scrollToPosition(position);
        waitFor(() -> fragment.getRecyclerView().findViewHolderForAdapterPosition(position) != null);
        // Row 0 holds a TopicViewHolder and later rows hold CommentViewHolders. The view that
        // opens the menu differs between them, so the click target is chosen by position.
        RecyclerView.ViewHolder row = fragment.getRecyclerView().findViewHolderForAdapterPosition(position);
        (position == 0 ? (View) ((TopicViewHolder) row).binding.commentActionsRowHeightPlaceholder : ((CommentViewHolder) row).binding.moreActions).performClick();
        // The popup opened by that click is the application's latest popup window.
        ListView menu = listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // Finds Delete by item id, not by a fixed index, so menu order does not matter. If Delete
        // is missing, the scan runs past the end and getItem throws.
        int item = 0;
        while (((MenuItem) menu.getAdapter().getItem(item)).getItemId() != R.id.menu_delete) item++;
        // Picking Delete shows a confirmation dialog rather than deleting right away.
        menu.performItemClick(null, item, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the confirmation's main-thread work. The server's answer is awaited by the caller.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** alice's page of a topic, its comments loaded. */
    private static TopicCommentsFragment openAsAlice(StandInClient client, String url) throws Exception {
        // Points the app at the local server before anything makes a request.
        System.setProperty("tildes.server", client.server);
        client.logInApp("alice", "correct-horse");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get();
        TopicCommentsFragment fragment = (TopicCommentsFragment) activity.getSupportFragmentManager().findFragmentByTag("comments");
        // Waits until the adapter exists and holds at least one row.
        waitFor(() -> fragment.getCommentAdapter() != null && fragment.getCommentAdapter().getItemCount() > 0);
        return fragment;
    }

    @Test
    public void deletesAlicesCommentFromItsMenu() throws Exception {
        StandInClient client = new StandInClient(TildesServer.start(0));
        TopicCommentsFragment fragment = openAsAlice(client, "https://tildes.net/~comp/2a2");
        CommentListAdapter adapter = fragment.getCommentAdapter();

        // b2 (row 4) has bob's reply b3 under it: it stays, marked deleted
        delete(fragment, 4);
        // The row stays at position 4 and is marked deleted in place.
        waitFor(() -> ((Comment) adapter.getItemAt(4)).deleted);
        // Nine rows remain, because the deleted comment keeps its place while it has a reply.
        assertEquals(9, adapter.getItemCount());
        // The server's own page no longer has the comment's text, so the delete reached the
        // server, not just the screen.
        assertFalse(client.http("GET", "/~comp/2a2", null).contains("Habit is a good reason."));
    }

    /**
     * alice's topic 2a2 offers Edit, and its More menu Delete (MultiTask kind 2, DeleteClickListener):
     * the topic is gone from the stand-in's list and the page shows it deleted. carol's 2a3 offers no Edit.
     */
    @Test
    public void deletesAlicesTopicFromItsMenu() throws Exception {
        StandInClient client = new StandInClient(TildesServer.start(0));
        TopicCommentsFragment carols = openAsAlice(client, "https://tildes.net/~games/2a3");
        // Someone else's topic shows its action row GONE. The same check on alice's own topic
        // below gives VISIBLE.
        assertEquals(View.GONE, ((View) ((TopicViewHolder) carols.getRecyclerView().findViewHolderForAdapterPosition(0)).binding.actionsFlow).getVisibility());
        TopicCommentsFragment fragment = openAsAlice(client, "https://tildes.net/~comp/2a2");
        assertEquals(View.VISIBLE, ((View) ((TopicViewHolder) fragment.getRecyclerView().findViewHolderForAdapterPosition(0)).binding.actionsFlow).getVisibility());

        // Row 0 sends delete down the topic-menu path.
        delete(fragment, 0);
        waitFor(() -> fragment.getCommentAdapter().getTopicOp().deleted);
        // The quote after the id keeps "topic-2a2" from also matching a longer id that starts the
        // same way.
        assertFalse(client.http("GET", "/~comp", null).contains("topic-2a2\""));
    }
}
