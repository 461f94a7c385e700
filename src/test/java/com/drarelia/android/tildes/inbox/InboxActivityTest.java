/*
 * Runs InboxActivity against a local TildesServer while logged in as alice. Before each test, the
 * server address is published through the tildes.server property. Login then goes through the
 * server's form with its CSRF token, and the session cookie is stored as the account's auth token,
 * with the username in preferences. The http helper shares that cookie across requests, await
 * polls while running the main looper, and replies keeps only reply rows. The tests check the
 * unread rows, badge count, profile launch, and marking one or all read, then confirm each result
 * against the server's own unread page.
 */
package com.drarelia.android.tildes.inbox;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.TildesHtml2Json;
import com.drarelia.android.tildes.models.CommentNotification;
import com.drarelia.android.tildes.models.CommentNotificationsResponse;
import com.drarelia.android.tildes.models.CommentNotificationsSectionHeader;
import com.drarelia.android.tildes.models.MarkAllReadHeader;
import com.drarelia.android.tildes.user.ProfileActivity;

import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tildesserver.TildesServer;
import unnamed.ActionClickListener;
import unnamed.CommentNotificationAdapter;
import unnamed.CommentViewHolder;
import unnamed.HideMenuItems;
import unnamed.InboxConversationsFragment;
import unnamed.JsonBytesParser;
import unnamed.NotificationsFragment;

/**
 * alice opens the inbox: her 3 unread replies under the unread header, the badge, and one marked read;
 * mark all read clears them and the unread section then says it is empty.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxActivityTest {
    private TildesServer server;
    /**
     * Cookie name and value only, replaced from every Set-Cookie header and sent on later
     * requests.
     */
    private String session;

    @Before
    public void logIn() throws Exception {
        server = TildesServer.create(0);
        System.setProperty("tildes.server", server.baseUrl());
        // The login form is first fetched without a cookie, to read the CSRF token the form post
        // needs.
        String csrf = TildesHtml2Json.parseCsrfToken(http("/login", null));
        // The post's Set-Cookie becomes the session that is then stored for the app.
        http("/login", "username=alice&password=correct-horse&keep=on&from_url=&csrf_token=" + csrf);
        Application app = RuntimeEnvironment.getApplication();
        Account account = new Account("alice", "com.drarelia.android.tildes.cookie");
        AccountManager.get(app).addAccountExplicitly(account, null, null);
        AccountManager.get(app).setAuthToken(account, "tildes_cookie", session);
        // commit writes synchronously, so the username is saved before any activity is built.
        app.getSharedPreferences("credentials", 0).edit().putString("username", "alice").commit();
    }

    @After
    public void stop() {
        System.clearProperty("tildes.server");
        server.stop();
    }

    /**
     * With a form the request becomes a POST, because enabling output does that; without one it is
     * a GET. Redirects are not followed, so the Set-Cookie of a redirecting response is still
     * read. An error status makes getInputStream throw and fail the test.
     */
    private byte[] http(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setInstanceFollowRedirects(false);
        if (session != null) c.setRequestProperty("Cookie", session);
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) { out.write(form.getBytes(UTF_8)); }
        }
        String cookie = c.getHeaderField("Set-Cookie");
        if (cookie != null) session = cookie.split(";")[0];
        try (InputStream in = c.getInputStream()) { return in.readAllBytes(); }
    }

    /**
     * Polls up to 400 times, 25 ms apart (about 10 s), idling the main looper each round so posted
     * results reach the UI. The final assert fails the test on timeout.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * The adapter's list mixes headers with replies; this keeps only CommentNotification rows, in
     * their display order.
     */
    private static List<CommentNotification> replies(CommentNotificationAdapter adapter) {
        List<CommentNotification> replies = new ArrayList<>();
        for (Object row : adapter.differ.getCurrentList()) {
            if (row instanceof CommentNotification) replies.add((CommentNotification) row);
        }
        return replies;
    }

    @Test
    public void showsUnreadRepliesAndMarksOneRead() throws Exception {
        InboxActivity inbox = Robolectric.buildActivity(InboxActivity.class).setup().get();
        NotificationsFragment fragment = (NotificationsFragment) inbox.getSupportFragmentManager().findFragmentByTag("comment_notifications");
        CommentNotificationAdapter adapter = fragment.getCommentsAdapter();
        await(() -> replies(adapter).size() == 3);
        List<Object> rows = adapter.differ.getCurrentList();
        // Row 0 is the unread section header and row 1 the mark-all-read header, so the first
        // reply sits at position 2.
        assertTrue(((CommentNotificationsSectionHeader) rows.get(0)).mUnreadNotifications);
        assertTrue(rows.get(1) instanceof MarkAllReadHeader);
        // the inbox badge counts unread replies and unread messages: 3 + alice's unread conversation
        assertEquals(4, inbox.binding.bottomNav.getBadge(R.id.menu_nav_inbox).getNumber());
        // a tap on a reply's author opens their profile
        RecyclerView list = fragment.getRecyclerView();
        // The holder exists only after the RecyclerView has laid out position 2, which is why this
        // waits.
        await(() -> list.findViewHolderForAdapterPosition(2) instanceof CommentViewHolder);
        ((CommentViewHolder) list.findViewHolderForAdapterPosition(2)).binding.author.performClick();
        Intent profile = shadowOf(inbox).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The profile intent's path is built from the first reply's author name.
        assertEquals("/user/" + replies(adapter).get(0).comment.author, profile.getData().getPath());

        // The click is simulated with a detached view tagged with the first reply, the object
        // ActionClickListener acts on.
        View markRead = new View(inbox);
        markRead.setTag(R.id.TAG_VIEW_CLICK, replies(adapter).get(0));
        new ActionClickListener(adapter, 5).onClick(markRead);
        // Waits until the shared notification counts drop from 3 unread replies to 2.
        await(() -> HideMenuItems.getNotificationCounts().unreadComments == 2);
        // The badge is now 2 replies plus the 1 unread conversation.
        assertEquals(3, inbox.binding.bottomNav.getBadge(R.id.menu_nav_inbox).getNumber());
        // The server's unread page, converted from HTML to JSON and parsed, confirms that the
        // mark-read reached the server.
        CommentNotificationsResponse unread = (CommentNotificationsResponse) JsonBytesParser.parseBytes(
                TildesHtml2Json.commentNotificationsHtml2Json(http("/notifications/unread", null)), CommentNotificationsResponse.class);
        assertEquals(2, unread.replies.size());
    }

    @Test
    public void marksAllReadAndShowsTheEmptyUnreadSection() throws Exception {
        InboxActivity inbox = Robolectric.buildActivity(InboxActivity.class).setup().get();
        NotificationsFragment fragment = (NotificationsFragment) inbox.getSupportFragmentManager().findFragmentByTag("comment_notifications");
        CommentNotificationAdapter adapter = fragment.getCommentsAdapter();
        await(() -> replies(adapter).size() == 3);
        View markAll = new View(inbox);
        // Row 1 is the mark-all-read header, so tagging the view with it targets the mark-all
        // action.
        markAll.setTag(R.id.TAG_VIEW_CLICK, adapter.differ.getCurrentList().get(1));
        new ActionClickListener(adapter, 9).onClick(markAll);
        // the unread section says it is empty; the replies now read may follow in the previously read section
        await(() -> ((CommentNotificationsSectionHeader) adapter.differ.getCurrentList().get(0)).mSectionEmpty);
        assertTrue(((CommentNotificationsSectionHeader) adapter.differ.getCurrentList().get(0)).mUnreadNotifications);
        // With nothing unread, the mark-all header no longer follows the section header.
        assertFalse(adapter.differ.getCurrentList().get(1) instanceof MarkAllReadHeader);
        for (CommentNotification reply : replies(adapter)) assertFalse(reply.canMarkRead);
        CommentNotificationsResponse unread = (CommentNotificationsResponse) JsonBytesParser.parseBytes(
                TildesHtml2Json.commentNotificationsHtml2Json(http("/notifications/unread", null)), CommentNotificationsResponse.class);
        assertEquals(0, unread.replies.size());
    }

    /** The Messages tab shows its new-message button on its first visit, with its list below the tabs. */
    @Test
    public void messagesTabShowsTheNewMessageButton() {
        InboxActivity inbox = Robolectric.buildActivity(InboxActivity.class).setup().get();
        inbox.selectConversationsTab();
        // Idling runs the fragment transaction and layout, so the button's visibility and the
        // sizes below are settled.
        shadowOf(Looper.getMainLooper()).idle();
        InboxConversationsFragment messages = (InboxConversationsFragment) inbox.getSupportFragmentManager().findFragmentByTag("conversations");
        assertEquals(View.VISIBLE, messages.getFab().getVisibility());
        // Its list starts below the app bar and tabs, and the whole button stands above the bottom navigation.
        assertTrue(messages.getRecyclerView().getPaddingTop() == inbox.getAppBarLayout().getHeight() && inbox.getAppBarLayout().getHeight() > 0);
        int[] fab = new int[2];
        messages.getFab().getLocationInWindow(fab);
        int[] navigation = new int[2];
        inbox.getNavigationView().getLocationInWindow(navigation);
        // The button's bottom edge in window coordinates must not pass the top of the navigation
        // view.
        assertTrue(fab[1] + messages.getFab().getHeight() <= navigation[1]);
    }
}
