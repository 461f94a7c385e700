/*
 * Runs the inbox's mark-read tasks against a TildesServer on a free port, and the app is pointed
 * at it through the "tildes.server" system property. The test logs in over HttpURLConnection and
 * keeps the session cookie. It stores that cookie as the account's auth token, saves the username
 * and records the login with the page's CSRF token. It then runs TildesActionTask and
 * NotificationVoteTask on TaskRunner.executor and waits for their EventBus events. After each task
 * it refetches the unread page through TildesHtml2Json and JsonBytesParser to confirm the server's
 * state changed.
 */
package unnamed;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import com.drarelia.android.tildes.TildesHtml2Json;
import com.drarelia.android.tildes.models.CommentNotificationsResponse;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tildesserver.TildesServer;

/**
 * The inbox's requests as ActionClickListener runs them: mark read (TildesActionTask kind 1) lowers alice's
 * unread replies on the stand-in, mark all read (NotificationVoteTask kind 0) clears them.
 */
@RunWith(RobolectricTestRunner.class)
public class MarkReadTest {
    private TildesServer server;
    /**
     * Holds only the name=value part of the most recent Set-Cookie, which is resent on later
     * requests.
     */
    private String session;
    /**
     * Filled by both subscriber methods in delivery order, so index 0 is the first task's event
     * and index 1 the second's.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onMarkRead(MarkReadEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onCommentRead(CommentReadEvent event) {
        events.add(event);
    }

    /**
     * Polls up to 200 times at 25 ms, idling the main looper each round so events posted there are
     * delivered. It asserts the exact count, so an extra event fails as well as a missing one.
     */
    private void awaitEvents(int count) throws InterruptedException {
        for (int i = 0; i < 200 && events.size() < count; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, events.size());
    }

    @After
    public void stop() {
        // Clears the property so later tests do not send requests to a stopped server.
        System.clearProperty("tildes.server");
        server.stop();
    }

    private byte[] http(String path, String form) throws Exception {
        // Redirects are not followed, so a Set-Cookie sent on the login's redirect response is
        // read here.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setInstanceFollowRedirects(false);
        if (session != null) c.setRequestProperty("Cookie", session);
        // setDoOutput makes HttpURLConnection send a POST, so passing a form is what turns a call
        // into a POST.
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) { out.write(form.getBytes(UTF_8)); }
        }
        String cookie = c.getHeaderField("Set-Cookie");
        // Cuts the cookie's attributes off at the first semicolon.
        if (cookie != null) session = cookie.split(";")[0];
        try (InputStream in = c.getInputStream()) { return in.readAllBytes(); }
    }

    private CommentNotificationsResponse unread() throws Exception {
        return (CommentNotificationsResponse) JsonBytesParser.parseBytes(
                TildesHtml2Json.commentNotificationsHtml2Json(http("/notifications/unread", null)), CommentNotificationsResponse.class);
    }

    @Test
    public void markOneReadThenAll() throws Exception {
        // Port 0 lets the server pick any free port; baseUrl reports the one chosen.
        server = TildesServer.create(0);
        System.setProperty("tildes.server", server.baseUrl());
        // The login form's CSRF token is read from the login page and posted back with the
        // credentials.
        String csrf = TildesHtml2Json.parseCsrfToken(http("/login", null));
        http("/login", "username=alice&password=correct-horse&keep=on&from_url=&csrf_token=" + csrf);
        Application app = RuntimeEnvironment.getApplication();
        Account account = new Account("alice", "com.drarelia.android.tildes.cookie");
        AccountManager.get(app).addAccountExplicitly(account, null, null);
        // The session cookie from the login is stored as the account's auth token under the type
        // the app asks for.
        AccountManager.get(app).setAuthToken(account, "tildes_cookie", session);
        app.getSharedPreferences("credentials", 0).edit().putString("username", "alice").commit();
        CommentNotificationsResponse page = unread();
        SessionCookies.getInstance().recordLogin(Tracker.getInstance().generation, "alice", true, page.csrfToken);
        // The server starts the user with three unread replies.
        assertEquals(3, page.replies.size());
        EventBus.getDefault().register(this);

        // Index 2 is the last reply on the page, taken as the oldest.
        String oldest = page.replies.get(2).comment.commentId;
        new TildesActionTask(1, app, oldest).executeOnExecutor(TaskRunner.executor, new Void[0]);
        awaitEvents(1);
        assertTrue(((CommentReadEvent) events.get(0)).read);
        assertEquals(oldest, ((CommentReadEvent) events.get(0)).commentId);
        // Marking one reply read takes the unread count from 3 to 2.
        assertEquals(2, unread().replies.size());

        // mark_all_previous=true on the first reply's id covers every remaining unread reply.
        Uri uri = Uri.parse("https://tildes.net/api/web/comments/{commentId}/mark_read?mark_all_previous=true"
                .replace("{commentId}", page.replies.get(0).comment.commentId));
        new NotificationVoteTask(uri, app, 0).executeOnExecutor(TaskRunner.executor, new Void[0]);
        awaitEvents(2);
        assertTrue(((MarkReadEvent) events.get(1)).success);
        // After marking all, the unread page has no replies left.
        assertTrue(unread().replies.isEmpty());
    }
}
