/*
 * Checks topic actions against a TildesServer. The tasks that bookmark and ignore topic 2a1 and
 * undo each run on TaskExecutors.network, and each step waits until the topic page shows the
 * matching CSS class and the task reports complete. The EventBus events they post are collected in
 * order. Copying a topic's link goes through DispatchingTask's menu handler into the clipboard. A
 * second test opens a topic row's menu in MainActivity and bookmarks from it. There is no @After,
 * so each test unregisters itself and clears tildes.server on its own.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.drarelia.android.tildes.MainActivity;
import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.models.TopicOp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import tildesserver.TildesServer;

/** Bookmark and ignore a topic and undo each (the tasks the topic row starts); copy a topic's link from the share popup. */
@RunWith(RobolectricTestRunner.class)
public class TopicActionsTest {
    private final List<String> events = new ArrayList<>();
    private StandInClient client;

    @Subscribe
    public void onBookmark(TopicBookmarkedEvent event) {
        events.add((event.bookmarked ? "bookmarked " : "unbookmarked ") + event.topicId);
    }

    @Subscribe
    public void onIgnore(TopicIgnoredEvent event) {
        events.add((event.ignored ? "ignored " : "unignored ") + event.topicId);
    }

    /** Runs the task and waits until the stand-in shows the topic's class as wanted. */
    private void run(UrlRequestTask task, String cssClass, boolean present) throws Exception {
        task.executeOnExecutor(TaskExecutors.network, new Void[0]);
        long end = System.currentTimeMillis() + 15000;
        while (client.http("GET", "/~comp/2a1", null).contains(cssClass) != present || !task.complete) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void bookmarkIgnoreUndoAndCopyLink() throws Exception {
        client = new StandInClient(TildesServer.start(0));
        System.setProperty("tildes.server", client.server);
        client.logInApp("alice", "correct-horse");
        Context context = RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(this);

        // The numbers given to TildesActionTask and UnsubscribeAction select the action; the CSS
        // class each step waits for shows which one it is.
        run(new TildesActionTask(2, context, "2a1"), "is-topic-bookmarked", true);
        run(new UnsubscribeAction(1, context, "2a1"), "is-topic-bookmarked", false);
        run(new TildesActionTask(3, context, "2a1"), "is-topic-ignored", true);
        // The closing quote in "topic-2a1\"" limits the check to that exact id, so a longer id
        // with the same prefix cannot match. An ignored topic drops out of the group list.
        assertTrue(!client.http("GET", "/~comp", null).contains("topic-2a1\""));
        run(new UnsubscribeAction(2, context, "2a1"), "is-topic-ignored", false);
        assertTrue(client.http("GET", "/~comp", null).contains("topic-2a1\""));
        // Lets any event delivery still queued on the main looper run before the list is compared.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("bookmarked 2a1", "unbookmarked 2a1", "ignored 2a1", "unignored 2a1"), events);

        TopicOp op = new TopicOp();
        op.url = "https://example.com/build-tools";
        // The handler reads the link from the TopicOp and needs only a context-bearing view, so a
        // bare View and a new, unattached fragment are enough here.
        new DispatchingTask(new TopicCommentsFragment(), op, new View(context), 3).onMenuItemClick(new RoboMenuItem(R.id.menu_copy_link));
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(op.url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // This class has no @After, so registration and the server property are undone here by
        // hand.
        EventBus.getDefault().unregister(this);
        System.clearProperty("tildes.server");
    }

    /** The topic row's More button opens the topic's menu (alice, logged in); its Bookmark bookmarks the topic and posts the event. */
    @Test
    public void rowMenuBookmarks() throws Exception {
        client = new StandInClient(TildesServer.start(0));
        System.setProperty("tildes.server", client.server);
        client.logInApp("alice", "correct-horse");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // One deadline covers both waits in this test, so together they get 15 s.
        long end = System.currentTimeMillis() + 15000;
        // The first row's actions view only exists once the topics page has loaded and been bound.
        while (activity.getTopicsFragment().getRecyclerView().findViewById(R.id.actions) == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        activity.getTopicsFragment().getRecyclerView().findViewById(R.id.actions).performClick(); // the first row: 2a2
        ListView items = (ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < items.getCount(); i++) titles.add(String.valueOf(((MenuItem) items.getItemAtPosition(i)).getTitle()));
        // The logged-in menu for the first row must list exactly Bookmark, Ignore and the author's
        // profile, in that order.
        assertEquals(List.of("Bookmark", "Ignore", "alice's profile"), titles);
        // Registration happens only now, so the only events collected are those posted after the
        // click.
        EventBus.getDefault().register(this);
        // Position 0 is Bookmark, which starts the bookmark task for topic 2a2.
        items.performItemClick(null, 0, 0);
        // until the task has posted its event: nothing it started reaches the next test
        while (!events.contains("bookmarked 2a2")) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        EventBus.getDefault().unregister(this);
        assertTrue(client.http("GET", "/~comp/2a2", null).contains("is-topic-bookmarked"));
        System.clearProperty("tildes.server");
    }
}
