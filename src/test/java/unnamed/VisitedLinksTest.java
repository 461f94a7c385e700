/*
 * One Robolectric test checks that tapping a link topic marks it as visited only while the
 * "remember_visited_links" setting is on. Taps go straight to TopicsFragment.onTopicClick with a
 * bare View that carries the topic id as a tag. A fresh ContentLoaderHost load of the front page
 * then reports visitedLink for each topic. The server is created once for the class and its
 * address is passed through a system property.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.drarelia.android.tildes.MainActivity;
import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.models.Topic;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tildesserver.TildesServer;

/** A link topic tapped in the list is marked visited on the next load, unless remember_visited_links is off. */
@RunWith(RobolectricTestRunner.class)
public class VisitedLinksTest {
    private static TildesServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TildesServer.create(0);
        System.setProperty("tildes.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("tildes.server");
        server.stop();
    }

    /**
     * One polling round: sleep 25 ms, then run the main looper's pending work. Callers loop it up
     * to 200 times.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(25);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The front page's topics as a new load reads them (ContentLoader marks the visited ones). */
    private static List<Topic> frontPage() throws InterruptedException {
        // A new host is built on every call, so each call reads a load of its own.
        ContentLoaderHost host = new ContentLoaderHost(Uri.parse("https://tildes.net/"), RuntimeEnvironment.getApplication(), 3);
        List<Object> values = new ArrayList<>();
        host.observeForever(values::add);
        for (int i = 0; i < 200 && values.isEmpty(); i++) idle();
        List<Topic> topics = new ArrayList<>();
        for (Object row : (List) ((Pair) values.get(0)).getSecond()) {
            if (row instanceof Topic) topics.add((Topic) row);
        }
        return topics;
    }

    /**
     * A missing id throws an AssertionError that names the id, so the test fails with a clear
     * message.
     */
    private static Topic topic(List<Topic> topics, String id) {
        for (Topic t : topics) if (t.id.equals(id)) return t;
        throw new AssertionError("no topic " + id);
    }

    /**
     * A bare View carrying only the TAG_TOPIC_ID tag is passed, so no row has to be laid out. The
     * test relies on onTopicClick reading the id from that tag.
     */
    private static void tap(MainActivity activity, TopicsFragment topics, String id) {
        View row = new View(activity);
        row.setTag(R.id.TAG_TOPIC_ID, id);
        topics.onTopicClick(row);
    }

    @Test
    public void tappedLinkTopicIsVisitedOnlyWhileRemembering() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        TopicsFragment topics = activity.getTopicsFragment();
        // The test waits for the list to fill before tapping.
        for (int i = 0; i < 200 && topics.getSortAdapter().differ.getCurrentList().isEmpty(); i++) idle();

        // commit() writes the setting before returning, so it is in place for the tap that
        // follows.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit()
                .putBoolean("remember_visited_links", false).commit();
        tap(activity, topics, "2a4");
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit()
                .putBoolean("remember_visited_links", true).commit();
        tap(activity, topics, "2a1");

        List<Topic> loaded = frontPage();
        // Up to 200 reloads, until 2a1 shows as visited, since the visit may be recorded after the
        // tap returns.
        for (int i = 0; i < 200 && !topic(loaded, "2a1").visitedLink; i++) loaded = frontPage();
        assertTrue(topic(loaded, "2a1").visitedLink);
        // 2a4 was tapped while the setting was off, so it must not be marked visited.
        assertFalse(topic(loaded, "2a4").visitedLink);
    }
}
