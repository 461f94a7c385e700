package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.drarelia.android.tildes.models.InfiniteScrollFooterModel;
import com.drarelia.android.tildes.models.Topic;
import com.drarelia.android.tildes.models.TopicsResponse;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tildesserver.TildesServer;

/**
 * Topic listings from the stand-in server through the app's request classes (ContentLoader kind 3
 * on CronetFetchTask and the Cronet engine), topicsHtml2Json and the mappers.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicListLoadTest {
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

    /** The listing's rows (topics, then the footer) and the page read, as the list gets them. */
    private static Pair load(String url) throws InterruptedException {
        ContentLoaderHost host = new ContentLoaderHost(Uri.parse(url), RuntimeEnvironment.getApplication(), 3);
        List<Object> values = new ArrayList<>();
        // Every delivered value is collected; the loop waits at most 200 × 25 ms = 5 s, idling the
        // main looper each time so values posted to it are delivered, and ends at the first value.
        host.observeForever(values::add);
        for (int i = 0; i < 200 && values.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // On a timeout the list is still empty, so this fails rather than the cast below.
        assertEquals(1, values.size());
        return (Pair) values.get(0);
    }

    /**
     * Joins the ids of Topic rows with single spaces, skipping the footer and other row types;
     * with no topics it gives "".
     */
    private static String ids(List rows) {
        StringBuilder ids = new StringBuilder();
        for (Object row : rows) {
            if (row instanceof Topic) ids.append(((Topic) row).id).append(' ');
        }
        return ids.toString().trim();
    }

    @Test
    public void frontPageOrderPagesGroupAndSearch() throws Exception {
        Pair front = load("https://tildes.net/");
        List rows = (List) front.getSecond();
        // Six rows: the topics at indexes 0 to 4, then the footer at index 5.
        assertEquals(6, rows.size());
        assertEquals("activity", ((TopicsResponse) front.getFirst()).sort.order);
        InfiniteScrollFooterModel footer = (InfiniteScrollFooterModel) rows.get(5);
        assertNotNull(footer.nextPageUri);

        // Following the footer's next-page URI gives three rows and then the footer at index 3.
        Pair next = load(footer.nextPageUri.toString());
        List nextRows = (List) next.getSecond();
        assertEquals(4, nextRows.size());
        assertEquals(5, ((InfiniteScrollFooterModel) nextRows.get(3)).displayMode);

        // Sorting by votes over all time puts 2a4 first; the group page and the search return only
        // their matching topics, and a search with no match gives no rows at all, not even a
        // footer.
        assertEquals("2a4 2a1 2a8 2a2 2a7", ids((List) load("https://tildes.net/?order=votes&period=all").getSecond()));
        assertEquals("2a3 2a7", ids((List) load("https://tildes.net/~games").getSecond()));
        assertEquals("2a2", ids((List) load("https://tildes.net/search?q=editor").getSecond()));
        assertTrue(((List) load("https://tildes.net/search?q=nothing-matches-this").getSecond()).isEmpty());
    }
}
