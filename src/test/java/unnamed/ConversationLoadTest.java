/*
 * Logs in to a local server started by TildesServer.start(0) and copies that session into the
 * app's account store and credentials preferences. Then it runs ContentLoaderHost for one
 * conversation address. The loader's values are collected into a list through observeForever. The
 * test idles the main looper until a value arrives, then checks the subject and the authors of the
 * three messages in page order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.net.Uri;

import com.drarelia.android.tildes.models.Comment;
import com.drarelia.android.tildes.models.SingleConversationResponse;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import tildesserver.TildesServer;

/** One conversation: the conversation screen's load (ContentLoaderHost kind 2, conversationHtml2Json, the mapper), as alice. */
@RunWith(RobolectricTestRunner.class)
public class ConversationLoadTest {
    @After
    public void clearServer() {
        System.clearProperty("tildes.server");
    }

    @Test
    public void messagesOfTheConversationInOrder() throws Exception {
        StandInClient client = new StandInClient(TildesServer.start(0));
        // Set before the loader runs, so its request goes to the local server.
        System.setProperty("tildes.server", client.server);
        client.logIn("alice", "correct-horse");
        Context context = RuntimeEnvironment.getApplication();
        // An account of the app's cookie type holding the server session as its tildes_cookie
        // token lets the app act as alice without its login screen.
        Account account = new Account("alice", "com.drarelia.android.tildes.cookie");
        AccountManager.get(context).addAccountExplicitly(account, null, null);
        AccountManager.get(context).setAuthToken(account, "tildes_cookie", client.session);
        context.getSharedPreferences("credentials", 0).edit().putString("username", "alice").commit();

        List<Object> values = new ArrayList<>();
        // observeForever needs no lifecycle owner, so no activity is required. values::add keeps
        // every emission.
        new ContentLoaderHost(Uri.parse("https://tildes.net/messages/conversations/m1"), context, 2).observeForever(values::add);
        // At most 400 tries of 25 ms, about ten seconds.
        for (int i = 0; i < 400 && values.isEmpty(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        // Exactly one emission. Either none or a second one fails the test.
        assertEquals(1, values.size());
        SingleConversationResponse response = (SingleConversationResponse) values.get(0);
        assertEquals("About the editor thread", response.subject);
        assertEquals(3, response.comments.size());
        assertEquals("carol", ((Comment) response.comments.get(0)).author);
        assertEquals("alice", ((Comment) response.comments.get(1)).author);
        assertEquals("carol", ((Comment) response.comments.get(2)).author);
    }
}
