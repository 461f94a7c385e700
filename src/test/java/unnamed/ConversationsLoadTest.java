/*
 * Loads the conversations page for a logged-in user and checks what it yields. The test starts a
 * TildesServer and logs in through StandInClient. It then stores the resulting session cookie
 * where the app looks for it: an AccountManager account with a cookie auth token, plus the saved
 * username. Next it observes a ConversationsBinder and pumps the main looper until the first value
 * arrives. That value must be a single InboxResponse holding one unread conversation.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.drarelia.android.tildes.models.Conversation;
import com.drarelia.android.tildes.models.InboxResponse;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import tildesserver.TildesServer;

/** The conversations tab's page: /messages as alice through the request classes, inboxHtml2Json and the mappers. */
@RunWith(RobolectricTestRunner.class)
public class ConversationsLoadTest {
    /**
     * Set by the test; after logIn it carries both the server base URL and the session cookie that
     * the account token is given.
     */
    private StandInClient client;


    /**
     * System properties are JVM-wide, so leaving tildes.server set would point the next test class
     * at this test's server.
     */
    @After
    public void clearServer() {
        System.clearProperty("tildes.server");
    }

    @Test
    public void conversationsOfTheSignedInUserWithTheUnreadOneMarked() throws Exception {
        // The address returned by TildesServer.start is published before the binder exists, so the
        // binder's first request already goes to this server.
        client = new StandInClient(TildesServer.start(0));
        System.setProperty("tildes.server", client.server);
        client.logIn("alice", "correct-horse");
        Context context = RuntimeEnvironment.getApplication();
        // The account, its "tildes_cookie" token and the "username" preference together make the
        // app treat alice as logged in; the binder is only created after all three are written.
        Account account = new Account("alice", "com.drarelia.android.tildes.cookie");
        AccountManager.get(context).addAccountExplicitly(account, null, null);
        AccountManager.get(context).setAuthToken(account, "tildes_cookie", client.session);
        context.getSharedPreferences("credentials", 0).edit().putString("username", "alice").commit();

        List<Object> values = new ArrayList<>();
        // observeForever needs no lifecycle owner, so the observer stays active for the whole test
        // and every emitted value lands in the list.
        new ConversationsBinder(context).observeForever(values::add);
        // Polls at most 400 times, 25 ms apart, which gives about 10 s in total. Each pass idles
        // the main looper so that results posted back to it are delivered. The loop ends as soon
        // as the first value is in.
        for (int i = 0; i < 400 && values.isEmpty(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        // Exactly one value: a second emission delivered in the same idle would make this fail.
        assertEquals(1, values.size());
        List<Conversation> conversations = ((InboxResponse) values.get(0)).conversations;
        assertEquals(1, conversations.size());
        Conversation conversation = conversations.get(0);
        assertEquals("m1", conversation.id);
        assertEquals("carol", conversation.user);
        assertEquals("About the editor thread", conversation.subject);
        assertEquals(3, conversation.messageCount);
        // The isUnread flag is the "marked" part of the test name; the other fields only identify
        // the expected conversation.
        assertTrue(conversation.isUnread);
    }
}
