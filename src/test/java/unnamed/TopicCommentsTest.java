package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.drarelia.android.tildes.MainActivity;
import com.drarelia.android.tildes.models.Comment;
import com.drarelia.android.tildes.models.InfiniteScrollFooterModel;
import com.drarelia.android.tildes.models.TopicOp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import tildesserver.TildesServer;

/** Issue 9: a topic link opens the comment page in MainActivity; a tap on a comment collapses its replies. */
@RunWith(RobolectricTestRunner.class)
public class TopicCommentsTest {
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

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void topicLinkShowsCommentTreeAndTapCollapses() throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://tildes.net/~comp/2a2"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, view).setup().get();
        TopicCommentsFragment fragment = (TopicCommentsFragment) activity.getSupportFragmentManager().findFragmentByTag("comments");
        assertNotNull(fragment);
        waitFor(() -> fragment.getCommentAdapter() != null && fragment.getCommentAdapter().getItemCount() > 0);
        CommentListAdapter adapter = fragment.getCommentAdapter();

        // the topic, its section heading, the actions row, five comments, the new-comment footer
        assertEquals(9, adapter.getItemCount());
        assertEquals("What editor do you use and why?", ((TopicOp) adapter.getItemAt(0)).title);
        assertTrue(adapter.getItemAt(1) instanceof CommentSectionHeader);
        assertTrue(adapter.getItemAt(2) instanceof CommentLabelsHeader);
        assertEquals("b1", ((Comment) adapter.getItemAt(3)).commentId);
        assertTrue(adapter.getItemAt(8) instanceof InfiniteScrollFooterModel);
        assertEquals("comp", fragment.groupName);
        assertEquals("2a2", fragment.topicId);

        // b1 has the replies b2 and b3: tapping its row hides them and shows b1 collapsed (the topic
        // row fills the small test screen, so b1 is scrolled into view first)
        fragment.getRecyclerView().scrollToPosition(3);
        waitFor(() -> fragment.getRecyclerView().findViewHolderForAdapterPosition(3) != null);
        fragment.getRecyclerView().findViewHolderForAdapterPosition(3).itemView.performClick();
        waitFor(() -> adapter.getItemCount() == 7);
        assertEquals("b4", ((Comment) adapter.getItemAt(4)).commentId);
        assertEquals(2, ((Comment) adapter.getItemAt(3)).getCollapsedChildCount());
        assertTrue(fragment.getRecyclerView().findViewHolderForAdapterPosition(3) == null
                || fragment.getRecyclerView().findViewHolderForAdapterPosition(3) instanceof CollapsedCommentViewHolder);
    }
}
