/*
 * Runs the conversation screens against a local server started by TildesServer.start(0).
 * logInAlice signs alice in: it logs the HTTP client in and also puts that session into the app's
 * AccountManager and preferences. The first test opens SingleConversationActivity, then posts a
 * PostedReplyEvent on the default EventBus and checks where the adapter puts the reply and which
 * id it gets. The second test opens InboxActivity before CreateConversationActivity. It then sends
 * twice through StateListener kind 3, once with no subject and once with one, and reads the
 * server's message list after each. await polls the main looper, since loads and posts finish
 * asynchronously.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.inbox.InboxActivity;
import com.drarelia.android.tildes.inbox.messages.CreateConversationActivity;
import com.drarelia.android.tildes.inbox.messages.CreateConversationFragment;
import com.drarelia.android.tildes.inbox.messages.SingleConversationActivity;
import com.drarelia.android.tildes.models.Comment;

import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import tildesserver.TildesServer;

/**
 * alice opens her conversation with carol: its three messages in order under the subject,
 * then a posted reply goes in after the last message with the next base-36 id; a new message to carol.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationScreenTest {
    @After
    public void clearServer() {
        System.clearProperty("tildes.server");
    }

    /**
     * Up to 400 rounds of 25 ms, each running queued main-thread work, then a hard assert.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Returns the client so a test can later read the server's pages as alice.
     */
    private static StandInClient logInAlice() throws Exception {
        StandInClient client = new StandInClient(TildesServer.start(0));
        System.setProperty("tildes.server", client.server);
        client.logIn("alice", "correct-horse");
        Context context = RuntimeEnvironment.getApplication();
        Account account = new Account("alice", "com.drarelia.android.tildes.cookie");
        AccountManager.get(context).addAccountExplicitly(account, null, null);
        // The app's cookie account gets the client's session, so the app's requests are made as
        // alice.
        AccountManager.get(context).setAuthToken(account, "tildes_cookie", client.session);
        context.getSharedPreferences("credentials", 0).edit().putString("username", "alice").commit();
        return client;
    }

    @Test
    public void opensAConversationAndTakesAReply() throws Exception {
        logInAlice();
        Context context = RuntimeEnvironment.getApplication();

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://tildes.net/messages/conversations/m1"),
                context, SingleConversationActivity.class);
        SingleConversationActivity activity = Robolectric.buildActivity(SingleConversationActivity.class, intent).setup().get();
        ConversationFragment fragment = (ConversationFragment) activity.getSupportFragmentManager().findFragmentByTag("single_conversation");
        // three messages and the reply footer
        await(() -> fragment.getConversationAdapter() != null && fragment.getConversationAdapter().items.size() == 4);
        ConversationAdapter adapter = fragment.getConversationAdapter();
        assertEquals("carol", ((Comment) adapter.items.get(0)).author);
        assertEquals("alice", ((Comment) adapter.items.get(1)).author);
        assertEquals("carol", ((Comment) adapter.items.get(2)).author);
        // The action bar title shows the conversation's subject.
        assertEquals("About the editor thread", String.valueOf(activity.getSupportActionBar().getTitle()));

        Comment last = (Comment) adapter.items.get(2);
        Comment reply = new Comment();
        reply.author = "alice";
        // The next line checks at once, so the event must be handled while post runs.
        EventBus.getDefault().post(new PostedReplyEvent(reply));
        // The same Comment object is now at index 3, right after the last message at index 2.
        assertSame(reply, adapter.items.get(3));
        // The new id is the last message's id read in base 36, plus one, written back in base 36.
        // For a last id of "9z": 9 × 36 + 35 = 359, plus 1 is 360, which is "a0".
        assertEquals(Long.toString(Long.parseLong(last.getId(), 36) + 1, 36), reply.commentId);
    }

    /** A new message to carol (ACTION_SENDTO): an empty subject gets the error dialog, then it is sent to both. */
    @Test
    public void writesANewMessageAfterAnEmptySubjectIsRefused() throws Exception {
        StandInClient alice = logInAlice();
        Context context = RuntimeEnvironment.getApplication();
        // she comes from her inbox, whose page gives the session's CSRF token
        InboxActivity inbox = Robolectric.buildActivity(InboxActivity.class).setup().get();
        NotificationsFragment replies = (NotificationsFragment) inbox.getSupportFragmentManager().findFragmentByTag("comment_notifications");
        // Waits for more than three replies so the inbox page has fully loaded before the new
        // message is written.
        await(() -> replies.getCommentsAdapter().differ.getCurrentList().size() > 3);
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("https://tildes.net/user/carol/new_message"),
                context, CreateConversationActivity.class);
        CreateConversationActivity activity = Robolectric.buildActivity(CreateConversationActivity.class, intent).setup().get();
        CreateConversationFragment fragment = (CreateConversationFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container_view);
        // The recipient is filled in from the user segment of the SENDTO address.
        assertEquals("carol", ((TextView) fragment.views.usernameInput).getText().toString());
        ((TextView) fragment.views.bodyInput).setText("Lunch on Friday?");
        // Sends through the send item's listener while the subject is still empty.
        new StateListener(fragment, 3).onItemSelected(new RoboMenuItem(R.id.menu_send_message));
        // The progress overlay disappearing marks the attempt as done, whether or not it
        // succeeded.
        await(() -> ((View) fragment.views.progressOverlay).getVisibility() == View.GONE);
        // An empty subject is refused, and the dialog shows the reply-posting error text.
        assertEquals(context.getString(R.string.error_posting_reply),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // Splitting on the marker gives one more piece than there are conversations. Two pieces
        // means the list still holds only the one existing conversation, so nothing was sent.
        assertEquals(2, alice.http("GET", "/messages", null).split("conversation-list-item").length);

        ((TextView) fragment.views.subjectInput).setText("Lunch");
        // The same send path again, now with a subject.
        new StateListener(fragment, 3).onItemSelected(new RoboMenuItem(R.id.menu_send_message));
        // The success overlay appears only once the send has gone through.
        await(() -> ((View) fragment.views.successOverlay).getVisibility() == View.VISIBLE);
        assertTrue(alice.http("GET", "/messages", null).contains(">Lunch</a>"));
        // A second client on the same server, logged in as the recipient, confirms the message
        // reached carol as well.
        StandInClient carol = new StandInClient(alice.server);
        carol.logIn("carol", "carol-pass");
        assertTrue(carol.http("GET", "/messages", null).contains(">Lunch</a>"));
    }
}
