/*
 * One Robolectric test starts a server of its own, logs in, and opens topic 2a2 in MainActivity.
 * It picks "View markdown" from a comment's overflow popup, checks that the dialog shows the
 * comment's raw markdown, and checks that the positive button copies it to the clipboard. The
 * server's address goes through the "tildes.server" system property, which is cleared after each
 * test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.drarelia.android.tildes.MainActivity;
import com.drarelia.android.tildes.R;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tildesserver.TildesServer;

/** A comment's menu "View markdown" fetches its source from the stand-in, shows it, and copies it. */
@RunWith(RobolectricTestRunner.class)
public class ViewMarkdownTest {
    @After
    public void clearServer() {
        System.clearProperty("tildes.server");
    }

    /**
     * Allows 400 rounds, about 10 s, twice the limit the other test classes use.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Depth-first search for the first ListView. It returns the view itself when it is one and
     * null when none is found; the loop never runs for a view that is not a ViewGroup.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }

    @Test
    public void commentMenuShowsAndCopiesTheMarkdownSource() throws Exception {
        // The value returned by TildesServer.start is given to the client, and the client's server
        // field is then used as the property.
        StandInClient client = new StandInClient(TildesServer.start(0));
        System.setProperty("tildes.server", client.server);
        client.logInApp("alice", "correct-horse");
        Context app = RuntimeEnvironment.getApplication();

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://tildes.net/~comp/2a2"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, view).setup().get();
        TopicCommentsFragment fragment = (TopicCommentsFragment) activity.getSupportFragmentManager().findFragmentByTag("comments");
        waitFor(() -> fragment.getCommentAdapter() != null && fragment.getCommentAdapter().getItemCount() > 0);

        // bob's b3 (row 5): its menu offers "View markdown" (not delete, as it is not alice's)
        fragment.getRecyclerView().scrollToPosition(5);
        waitFor(() -> fragment.getRecyclerView().findViewHolderForAdapterPosition(5) != null);
        CommentViewHolder b3 = (CommentViewHolder) fragment.getRecyclerView().findViewHolderForAdapterPosition(5);
        b3.binding.moreActions.performClick();
        // The popup's ListView is found inside Robolectric's latest popup window.
        ListView menu = listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // The item is found by id rather than by position, so the menu's order and the entries it
        // holds do not affect the test.
        int item = 0;
        while (((MenuItem) menu.getAdapter().getItem(item)).getItemId() != R.id.menu_view_markdown) item++;
        // performItemClick needs only the position here, so no item view is passed.
        menu.performItemClick(null, item, 0);

        waitFor(() -> fragment.getChildFragmentManager().findFragmentByTag("view_markdown_dialog") != null);
        MarkdownDialog dialog = (MarkdownDialog) fragment.getChildFragmentManager().findFragmentByTag("view_markdown_dialog");
        AlertDialog shown = (AlertDialog) dialog.getDialog();
        // The dialog must show the source with the ** markers kept, not rendered.
        assertEquals("Only a file tree and a **fuzzy finder**.", ((TextView) shown.findViewById(android.R.id.message)).getText().toString());

        // The copy takes effect after the looper runs, and only then is the clipboard read.
        shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Only a file tree and a **fuzzy finder**.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
