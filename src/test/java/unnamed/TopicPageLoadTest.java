package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.drarelia.android.tildes.models.Comment;
import com.drarelia.android.tildes.models.CommentsResponse;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tildesserver.TildesServer;

/** A topic page from the stand-in server through PageLoaderViewModel and PageLoadRequest (commentsHtml2JsonWithLimit and the mappers). */
@RunWith(RobolectricTestRunner.class)
public class TopicPageLoadTest {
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

    @Test
    public void topicWithNestedCommentsAndTable() throws Exception {
        PageLoadRequest request = new PageLoadRequest(Uri.parse("https://tildes.net/~comp/2a2"), true,
                RuntimeEnvironment.getApplication());
        PageLoaderViewModel model = new PageLoaderViewModel();
        // Observation starts only after load; a value already set by then still reaches values,
        // because observeForever delivers the current value.
        model.load(request, null);
        List<Object> values = new ArrayList<>();
        model.liveData.observeForever(values::add);
        // Waits up to 200 × 25 ms = 5 s, idling the main looper so posted results arrive.
        for (int i = 0; i < 200 && values.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, values.size());
        CommentsResponse page = (CommentsResponse) values.get(0);
        assertEquals("What editor do you use and why?", page.op.title);
        assertEquals(1, page.op.tables.size());
        StringBuilder tree = new StringBuilder();
        for (Comment c : page.comments) tree.append(c.commentId).append(':').append(c.depth).append(' ');
        // Comments come as one flat list in depth-first order, written as id:depth: b2 and b3 nest
        // under b1, and b5 under b4.
        assertEquals("b1:0 b2:1 b3:2 b4:0 b5:1", tree.toString().trim());
        // Index 3 is b4, a top-level comment that must be marked exemplary.
        assertTrue(page.comments.get(3).exemplary);
    }
}
