/*
 * Checks the groups sync, then a leave and a join that go through WorkManager. AppTaskRunnable(5)
 * is first run on the test thread and copies /groups into the groups content provider; stored()
 * reads the provider back as one line of text. Then GroupSubscribeWorkHelper leaves one group and
 * joins another, with the work running on a single-thread executor. The test waits on the
 * provider, the EventBus events this class receives, and the subscribed state shown on the
 * server's /groups page.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.drarelia.android.tildes.groups.GroupSubscribeWorkHelper;

import groupdata.GroupsContract;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import tildesserver.TildesServer;

/** Groups: the sync of /groups into the groups provider, then leaving and joining a group. */
@RunWith(RobolectricTestRunner.class)
public class GroupsSyncTest {
    /**
     * Created in the test; its http() sends requests with the session of the logged-in user.
     */
    private StandInClient client;
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onSubscribed(SubscribedEvent event) {
        events.add("+" + event.groupName);
    }

    @Subscribe
    public void onUnsubscribed(UnsubscribedEvent event) {
        events.add("-" + event.groupName);
    }

    /**
     * Waits for the condition, idling the main looper every 20 ms so posted work and events can
     * run. Fails with "timed out" once 15 s have passed.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }


    /**
     * The non-greedy DOTALL match runs from the group's data-group attribute to the first </tr>
     * after it, which is that group's table row. The group counts as subscribed when "btn-used"
     * appears inside the row. If the group has no row, find() is false and so is the result.
     */
    private boolean subscribedOnServer(String group) throws Exception {
        Matcher m = Pattern.compile("data-group=\"" + group + "\".*?</tr>", Pattern.DOTALL).matcher(client.http("GET", "/groups", null));
        return m.find() && m.group().contains("btn-used");
    }

    /**
     * Rows are sorted by name, and a subscribed row gets "*" after its name. For example, comp
     * subscribed and music not gives "comp* music ".
     */
    private static String stored(Context context) {
        StringBuilder rows = new StringBuilder();
        try (Cursor c = context.getContentResolver().query(GroupsContract.getContentUri(),
                new String[]{"name", "subscribed"}, null, null, "name")) {
            while (c.moveToNext()) rows.append(c.getString(0)).append(c.getInt(1) == 1 ? "* " : " ");
        }
        // trim() removes the space left after the last name, so the result can be compared with a
        // literal.
        return rows.toString().trim();
    }

    @Test
    public void syncThenLeaveAndJoinAGroup() throws Exception {
        client = new StandInClient(TildesServer.start(0));
        System.setProperty("tildes.server", client.server);
        client.logInApp("alice", "correct-horse");
        Context context = RuntimeEnvironment.getApplication();

        // The sync is run directly with run(), so the provider is filled by the time the call
        // returns. The staleness flag must flip from true to false across it.
        assertTrue(ChipGroupCheckListener.isStale());
        new AppTaskRunnable(5).run();
        // Three groups are subscribed after the sync; music is the only unsubscribed one.
        assertEquals("comp* games* music news*", stored(context));
        assertTrue(!ChipGroupCheckListener.isStale());

        // Registered before any work is queued, so neither event can be posted before this class
        // listens.
        EventBus.getDefault().register(this);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // Both the work and task executors are one thread, so queued work runs one item at a time
        // off the main thread. shutdownNow at the end stops that thread.
        WorkManager.initialize(context, new Configuration.Builder().setExecutor(executor).setTaskExecutor(executor).build());
        GroupSubscribeWorkHelper.unsubscribe("news");
        // The subscribe is only queued once the leave shows in the provider, so the events must
        // arrive as "-news" then "+music".
        await(() -> stored(context).equals("comp* games* music news"));
        GroupSubscribeWorkHelper.subscribe("music");
        await(() -> stored(context).equals("comp* games* music* news"));
        // The provider can change before the event is posted, so the events get their own wait.
        await(() -> events.size() == 2);
        assertEquals(List.of("-news", "+music"), events);
        assertTrue(subscribedOnServer("music"));
        assertTrue(!subscribedOnServer("news"));
        executor.shutdownNow();
    }
}
