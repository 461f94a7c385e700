/*
 * Checks that the unread-reply count is kept and announced when the unread notifications page is
 * read. Each page read passes its notificationCounts to HideMenuItems.update, and the test reads
 * the kept count back through getNotificationCounts. It also counts the UnreadCommentsEvent posts
 * on EventBus. Between the two reads it marks one reply read with a PUT to the comment API, so the
 * kept count must go from 3 to 2 and a second event must arrive.
 */
package unnamed;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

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

import com.drarelia.android.tildes.TildesHtml2Json;
import com.drarelia.android.tildes.models.CommentNotificationsResponse;

import tildesserver.TildesServer;

/** alice's unread reply count, read from the stand-in's notifications page, kept and announced. */
@RunWith(RobolectricTestRunner.class)
public class NotificationCountsTest {
    private TildesServer server;
    private String session;
    private String csrf;
    private final List<UnreadCommentsEvent> events = new ArrayList<>();

    @Subscribe
    public void onUnread(UnreadCommentsEvent event) {
        events.add(event);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * HttpURLConnection is only set to GET or POST here. Any other method, such as PUT, is sent as
     * a POST carrying an X-HTTP-Method-Override header. An empty form still counts as a body, so
     * the PUT below is a POST with no content.
     */
    private byte[] http(String method, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setInstanceFollowRedirects(false);
        c.setRequestMethod(form == null ? "GET" : "POST");
        if (!method.equals(c.getRequestMethod())) c.setRequestProperty("X-HTTP-Method-Override", method);
        if (session != null) c.setRequestProperty("Cookie", session);
        // Once a CSRF token is known it goes on every request as a header.
        if (csrf != null) c.setRequestProperty("X-CSRF-Token", csrf);
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) { out.write(form.getBytes(UTF_8)); }
        }
        String cookie = c.getHeaderField("Set-Cookie");
        if (cookie != null) session = cookie.split(";")[0];
        try (InputStream in = c.getInputStream()) { return in.readAllBytes(); }
    }

    private CommentNotificationsResponse unreadPage() throws Exception {
        CommentNotificationsResponse page = (CommentNotificationsResponse) JsonBytesParser.parseBytes(
                TildesHtml2Json.commentNotificationsHtml2Json(http("GET", "/notifications/unread", null)),
                CommentNotificationsResponse.class);
        // Runs on the test thread, so the count is kept and the event is posted before this method
        // returns.
        HideMenuItems.update(page.notificationCounts);
        return page;
    }

    @Test
    public void markingAReplyReadLowersTheKeptCount() throws Exception {
        server = TildesServer.create(0);
        csrf = TildesHtml2Json.parseCsrfToken(http("GET", "/login", null));
        http("POST", "/login", "username=alice&password=correct-horse&keep=on&from_url=&csrf_token=" + csrf);
        // The token is read again from a page loaded with the logged-in session, and it is that
        // token the API call sends.
        csrf = TildesHtml2Json.parseCsrfToken(http("GET", "/groups", null));
        EventBus.getDefault().register(this);

        CommentNotificationsResponse page = unreadPage();
        assertEquals(3, HideMenuItems.getNotificationCounts().unreadComments);
        // One update gives exactly one event.
        assertEquals(1, events.size());

        http("PUT", "/api/web/comments/" + page.replies.get(0).comment.commentId + "/mark_read", "");
        unreadPage();
        assertEquals(2, HideMenuItems.getNotificationCounts().unreadComments);
        // The second update posts a second event.
        assertEquals(2, events.size());
    }
}
