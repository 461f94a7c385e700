/*
 * Exercises CommentReplyDialog against a TildesServer through StandInClient. Replies to a topic
 * and to a comment, a preview, edits of a comment and of a topic, the markdown bar and a saved
 * draft are each checked in the UI and, where relevant, in the topic HTML fetched back from the
 * server. logIn points the app at the server, logs in through the client and registers the account
 * and saved username. It then records the login with the topic page's CSRF token. Sheets open
 * either on a bare AppCompatActivity or from TopicCommentsFragment in MainActivity started with a
 * view intent. Background work is awaited by loops of up to 400 rounds of 25 ms that idle the main
 * looper until a condition holds.
 */
package unnamed;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.drarelia.android.tildes.MainActivity;
import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.TildesHtml2Json;
import com.drarelia.android.tildes.models.Comment;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import tildesserver.TildesServer;

/** The reply sheet (issues 11, 12): a reply to a topic (its links counted once) and one to a comment posted through it, its preview, a comment and a topic edited, a draft saved. */
@RunWith(RobolectricTestRunner.class)
public class ReplyDialogTest {
    /**
     * Filled by onPosted while the test is registered on EventBus.
     */
    private final List<CommentPostedEvent> posted = new ArrayList<>();

    @Subscribe
    public void onPosted(CommentPostedEvent event) {
        posted.add(event);
    }

    @After
    public void clearServer() {
        // Clears the property so later tests do not send requests to a server from this one.
        System.clearProperty("tildes.server");
    }

    /** alice signed in on the stand-in, and the reply sheet for topic 2a1 open with text typed. */
    private CommentReplyDialog openReply(StandInClient client, String text) throws Exception {
        return open(client, new Bundle(), text);
    }

    /**
     * The group is always "comp". The topic defaults to "2a1" unless the caller already set one,
     * which the edit test uses to target "2a2". The text is set only after the looper idles, once
     * the dialog's views are bound.
     */
    private CommentReplyDialog open(StandInClient client, Bundle args, String text) throws Exception {
        logIn(client);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CommentReplyDialog dialog = new CommentReplyDialog();
        args.putString(CommentReplyDialog.ARG_GROUP_NAME, "comp");
        if (!args.containsKey(CommentReplyDialog.ARG_TOPIC_ID)) args.putString(CommentReplyDialog.ARG_TOPIC_ID, "2a1");
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "comment_reply");
        ShadowLooper.idleMainLooper();
        ((EditText) dialog.binding.body).setText(text);
        return dialog;
    }

    private static void logIn(StandInClient client) throws Exception {
        // The property is set before logging in so that every request the app makes goes to this
        // server.
        System.setProperty("tildes.server", client.server);
        client.logIn("alice", "correct-horse");
        Context app = RuntimeEnvironment.getApplication();
        Account account = new Account("alice", "com.drarelia.android.tildes.cookie");
        AccountManager.get(app).addAccountExplicitly(account, null, null);
        // The client's session cookie becomes the account's auth token.
        AccountManager.get(app).setAuthToken(account, "tildes_cookie", client.session);
        app.getSharedPreferences("credentials", 0).edit().putString("username", "alice").commit();
        // The CSRF token is read from the topic page with the same session and recorded with the
        // login.
        String csrf = TildesHtml2Json.parseCsrfToken(client.http("GET", "/~comp/2a1", null).getBytes(UTF_8));
        SessionCookies.getInstance().recordLogin(Tracker.getInstance().generation, "alice", true, csrf);
    }

    @Test
    public void replyToATopicIsPostedAndAnnounced() throws Exception {
        StandInClient client = new StandInClient(TildesServer.start(0));
        CommentReplyDialog dialog = openReply(client, "Meson has been good to me: [docs](https://mesonbuild.com), [wiki](https://example.org/meson).");
        EventBus.getDefault().register(this);
        ((Button) dialog.binding.postComment).performClick();
        // Ends as soon as an event arrives, or after about ten seconds of waiting.
        for (int i = 0; i < 400 && posted.isEmpty(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, posted.size());
        assertEquals("alice", posted.get(0).comment.author);
        // its two links, taken when the reply is parsed and again when it is rendered, count once
        posted.get(0).comment.getRenderedText(RuntimeEnvironment.getApplication());
        assertEquals(2, posted.get(0).comment.getTextLinks().size());
        assertTrue(client.http("GET", "/~comp/2a1", null).contains("Meson has been good to me:"));
        // A successful post removes the sheet.
        assertFalse(dialog.isAdded());
    }

    /** alice signed in, and her topic 2a2 open in MainActivity with its comments loaded. */
    private static TopicCommentsFragment openTopic2a2(StandInClient client) throws Exception {
        logIn(client);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://tildes.net/~comp/2a2"))).setup().get();
        TopicCommentsFragment fragment = (TopicCommentsFragment) activity.getSupportFragmentManager().findFragmentByTag("comments");
        // Waits until the fragment has an adapter holding at least one item.
        for (int i = 0; i < 400 && (fragment.getCommentAdapter() == null || fragment.getCommentAdapter().getItemCount() == 0); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        return fragment;
    }

    /** A reply to a comment posts to the comment's replies and lands right under it, one level deeper. */
    @Test
    public void replyToACommentLandsUnderItInTheTree() throws Exception {
        StandInClient client = new StandInClient(TildesServer.start(0));
        TopicCommentsFragment fragment = openTopic2a2(client);
        // bob's b3 (row 5, depth 2): its reply button opens the sheet
        fragment.getRecyclerView().scrollToPosition(5);
        ShadowLooper.idleMainLooper();
        ((CommentViewHolder) fragment.getRecyclerView().findViewHolderForAdapterPosition(5)).binding.replyButton.performClick();
        CommentReplyDialog dialog = (CommentReplyDialog) fragment.getChildFragmentManager().findFragmentByTag("comment_reply");
        ((EditText) dialog.binding.body).setText("Which fuzzy finder?");
        ((Button) dialog.binding.postComment).performClick();
        CommentListAdapter adapter = fragment.getCommentAdapter();
        // The list holds 9 items before the post, so the loop ends when the count changes.
        for (int i = 0; i < 400 && adapter.getItemCount() == 9; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        // The reply sits at position 6, directly after its parent at 5. Its depth is the parent's
        // 2 plus 1, giving 3.
        Comment reply = (Comment) adapter.getItemAt(6);
        assertEquals("alice", reply.author);
        assertEquals(3, reply.depth);
        assertEquals("bob", reply.parentAuthor);
        assertTrue(client.http("GET", "/~comp/2a2", null).contains("Which fuzzy finder?"));
    }

    @Test
    public void previewShowsTheRenderedMarkdown() throws Exception {
        CommentReplyDialog dialog = openReply(new StandInClient(TildesServer.start(0)), "Some **bold** words");
        ((TabLayout) dialog.binding.tabLayout).getTabAt(1).select();
        TextView preview = (TextView) ((CommentBodyBinding) dialog.binding.bodyPreviewCommentBody).bodyText;
        for (int i = 0; i < 400 && !preview.getText().toString().equals("Some bold words"); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Some bold words", preview.getText().toString());
    }

    @Test
    public void editingACommentChangesItsText() throws Exception {
        StandInClient client = new StandInClient(TildesServer.start(0));
        Bundle args = new Bundle();
        args.putString(CommentReplyDialog.ARG_TOPIC_ID, "2a2");
        // Giving a comment id makes the sheet edit that comment. The initial markdown is then
        // replaced by the new text typed in open.
        args.putString(CommentReplyDialog.ARG_EDIT_COMMENT_ID, "b5");
        args.putString(CommentReplyDialog.ARG_INITIAL_MARKDOWN, "Org-mode is great for notes.");
        CommentReplyDialog dialog = open(client, args, "Org-mode is great for notes and plans.");
        ((Button) dialog.binding.saveEdit).performClick();
        // The sheet removes itself once the edit is saved, which ends the wait.
        for (int i = 0; i < 400 && dialog.isAdded(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(client.http("GET", "/~comp/2a2", null).contains("Org-mode is great for notes and plans."));
    }

    /** The topic row's edit button fetches the topic's markdown into the sheet; saving changes the topic's text. */
    @Test
    public void editingTheTopicChangesItsText() throws Exception {
        StandInClient client = new StandInClient(TildesServer.start(0));
        TopicCommentsFragment fragment = openTopic2a2(client);
        TopicViewHolder topic = (TopicViewHolder) fragment.getRecyclerView().findViewHolderForAdapterPosition(0);
        ((Button) topic.binding.actionsFlow).performClick();
        // The sheet only appears after the topic's markdown has been fetched.
        for (int i = 0; i < 400 && fragment.getChildFragmentManager().findFragmentByTag("comment_reply") == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        CommentReplyDialog dialog = (CommentReplyDialog) fragment.getChildFragmentManager().findFragmentByTag("comment_reply");
        EditText body = (EditText) dialog.binding.body;
        assertTrue(body.getText().toString().startsWith("I have been using the same editor for ten years.\n\nWhat do **you** use?"));
        body.setText("I switched to Helix this year.");
        ((Button) dialog.binding.saveEdit).performClick();
        for (int i = 0; i < 400 && dialog.isAdded(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        // The change must show both in the adapter's copy of the topic and on the server.
        assertTrue(fragment.getCommentAdapter().getTopicOp().textHtml.contains("I switched to Helix this year."));
        assertTrue(client.http("GET", "/~comp/2a2", null).contains("I switched to Helix this year."));
    }

    @Test
    public void markdownBarBoldsTheSelectionAndInsertsALink() throws Exception {
        CommentReplyDialog dialog = openReply(new StandInClient(TildesServer.start(0)), "word");
        EditText body = (EditText) dialog.binding.body;
        // Selecting characters 0 to 4 covers all of "word", which the bold button wraps as
        // "**word**".
        body.setSelection(0, 4);
        ((ImageButton) dialog.markdownBar.buttons.boldButton).performClick();
        assertEquals("**word**", body.getText().toString());

        // With the cursor at the end, the link is appended. A bare host typed in the URL field
        // gets an https scheme added.
        body.setSelection(body.length());
        ((ImageButton) dialog.markdownBar.buttons.insertLinkButton).performClick();
        AlertDialog linkDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) linkDialog.findViewById(R.id.text_input)).setText("Tildes");
        ((EditText) linkDialog.findViewById(R.id.url_input)).setText("tildes.net");
        linkDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("**word**[Tildes](https://tildes.net)", body.getText().toString());
    }

    @Test
    public void savedDraftIsCountedOnTheDraftsButtonAndPickedBack() throws Exception {
        CommentReplyDialog dialog = openReply(new StandInClient(TildesServer.start(0)), "Half a thought");
        ((ImageButton) dialog.binding.saveDraftButton).performClick();
        ((EditText) dialog.binding.body).setText("");
        ImageButton drafts = (ImageButton) dialog.binding.draftsButton;
        // The badge is stored as a view tag only once the draft count is loaded. That count must
        // be 1.
        for (int i = 0; i < 400 && drafts.getTag(R.id.TAG_BADGE_DRAWABLE) == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, ((BadgeDrawable) drafts.getTag(R.id.TAG_BADGE_DRAWABLE)).getNumber());

        drafts.performClick();
        ShadowLooper.idleMainLooper();
        // The picker opens as a child of the reply sheet, tagged "draft_select". Its rows are
        // loaded asynchronously, hence the wait on the list's count.
        DraftSelectDialogFragment picker = (DraftSelectDialogFragment) dialog.getChildFragmentManager().findFragmentByTag("draft_select");
        ListView list = picker.getDialog().findViewById(R.id.listView);
        for (int i = 0; i < 400 && list.getCount() == 0; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        // Clicking row 0 picks the only draft, and its text must replace the empty body.
        list.performItemClick(null, 0, list.getItemIdAtPosition(0));
        ShadowLooper.idleMainLooper();
        assertEquals("Half a thought", ((EditText) dialog.binding.body).getText().toString());
    }
}
