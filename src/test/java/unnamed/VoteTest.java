/*
 * Runs an end-to-end Robolectric vote test against a server started in the test, with the app
 * pointed at it through a system property. Every topic or comment vote event posted on the default
 * EventBus is recorded as a short string. A topic is voted and then unvoted through WorkManager on
 * one single-thread executor. Then the comment page is opened, a comment row's vote button is
 * clicked, and the events, button text, server HTML and pending-request map are checked.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.drarelia.android.tildes.MainActivity;
import com.drarelia.android.tildes.vote.VoteWorkHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import tildesserver.TildesServer;

/** Votes: a topic voted from the list (the plain task) and unvoted (VoteWorkHelper's job); a comment voted from its row on the comment page. */
@RunWith(RobolectricTestRunner.class)
public class VoteTest {
    /**
     * Written by the two subscribers and polled by waitFor; the final assertEquals depends on the
     * order in which events arrive.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onTopicVote(TopicVoteEvent event) {
        // A successful vote taking topic 2a1 to 8 votes is recorded as "2a1+8"; the same event
        // marked unsuccessful would be "2a1+8!".
        events.add(event.topicId + (event.voted ? "+" : "-") + event.votes + (event.success ? "" : "!"));
    }

    @Subscribe
    public void onCommentVote(CommentVoteEvent event) {
        events.add(event.commentId + (event.voted ? "+" : "-") + event.votes + (event.success ? "" : "!"));
    }

    /**
     * Each pass idles the main looper, so tasks posted to the main thread run while background
     * work goes on; the test fails with "timed out" after 15 seconds.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** WorkManager is a process-wide singleton: another test of the run may have set it up (and stopped its executor). */
    private static void resetWorkManager() throws Exception {
        // Clearing the static instance lets WorkManager.initialize below succeed again in the same
        // process.
        Field instance = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        WorkManagerImpl.setDelegate(null);
    }

    @Test
    public void voteAndUnvoteATopicThenVoteACommentOnItsPage() throws Exception {
        // Port 0 lets the server pick any free port.
        StandInClient client = new StandInClient(TildesServer.start(0));
        System.setProperty("tildes.server", client.server);
        client.logInApp("alice", "correct-horse");
        Context context = RuntimeEnvironment.getApplication();
        // Registered before the first vote so that no event is missed.
        EventBus.getDefault().register(this);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        resetWorkManager();
        // Work and internal tasks share one executor, so queued jobs run off the main thread, one
        // at a time.
        WorkManager.initialize(context, new Configuration.Builder().setExecutor(executor).setTaskExecutor(executor).build());

        Check.vote("2a1", true);
        // The vote is already pending under a key built from the topic id before its event
        // arrives.
        assertTrue(PendingRequests.pendingRequests.containsKey("topic_vote_2a1"));
        waitFor(() -> events.size() == 1);
        VoteWorkHelper.unvoteTopic("2a1");
        waitFor(() -> events.size() == 2);

        // the comment page: the vote button of carol's b4 (3 votes) queues the vote's work
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://tildes.net/~comp/2a2"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, view).setup().get();
        TopicCommentsFragment fragment = (TopicCommentsFragment) activity.getSupportFragmentManager().findFragmentByTag("comments");
        waitFor(() -> fragment.getCommentAdapter() != null && fragment.getCommentAdapter().getItemCount() > 6);
        RecyclerView list = fragment.getRecyclerView();
        list.scrollToPosition(6);
        waitFor(() -> list.findViewHolderForAdapterPosition(6) != null);
        ((CommentViewHolder) list.findViewHolderForAdapterPosition(6)).binding.voteButton.performClick();
        waitFor(() -> events.size() == 3);
        // Topic 2a1 goes 7 to 8 and back to 7; comment b4 goes from 3 to 4.
        assertEquals(List.of("2a1+8", "2a1-7", "b4+4"), events);
        // Lets the row rebind with the new count before its label is read.
        ShadowLooper.idleMainLooper();
        assertEquals("Voted (4)", ((TextView) ((CommentViewHolder) list.findViewHolderForAdapterPosition(6)).binding.voteButton).getText().toString());
        // The regex keeps only b4's article up to its header, so the checks cannot match another
        // comment.
        String b4 = client.http("GET", "/~comp/2a2", null).replaceAll("(?s).*(<article id=\"comment-b4\".*?</header>).*", "$1");
        assertTrue(b4, b4.contains("is-comment-voted") && b4.contains("4 votes"));
        assertTrue(PendingRequests.pendingRequests.isEmpty());
        // Stops the executor and clears WorkManager and the property so later tests start from a
        // fresh state.
        executor.shutdownNow();
        resetWorkManager();
        System.clearProperty("tildes.server");
    }
}
