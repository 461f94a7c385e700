/*
 * Robolectric tests of MainActivity's topic listing, against a local TildesServer created once for
 * the class. Rather than fixed ids, each test compares the ids on screen with the ids
 * ContentLoaderHost yields for the same URL, so the screen is checked against the loader's own
 * reading. Helpers poll the main looper: shownAfter waits until the shown ids change, and listing
 * waits for the loader's first value. The tests cover a sort change and the next page, a group, a
 * search and an empty search, Back closing the sort card, the set-as-default button, and night
 * colours.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.drarelia.android.tildes.MainActivity;
import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.models.InfiniteScrollFooterModel;
import com.drarelia.android.tildes.models.Topic;

import java.time.Duration;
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
import org.robolectric.annotation.Config;

import tildesserver.TildesServer;

/**
 * MainActivity's topics pane shows the stand-in server's front page, and a new order from
 * the sort header loads that listing (the same topics the request classes read for its URL), the
 * next page follows it; a group's topics, a search in the group and an empty search's empty state.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicsScreenTest {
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
     * Joins the ids of Topic rows with spaces and skips every other row type, such as the footer.
     * For example, rows [Topic 2a1, footer, Topic 2a2] give "2a1 2a2", and a list without topics
     * gives "".
     */
    private static String ids(List rows) {
        StringBuilder ids = new StringBuilder();
        for (Object row : rows) {
            if (row instanceof Topic) ids.append(((Topic) row).id).append(' ');
        }
        return ids.toString().trim();
    }

    /** The topic ids of a listing, read straight through the request classes. */
    private static String listing(String url) throws InterruptedException {
        // The third argument, 3, is passed as is.
        ContentLoaderHost host = new ContentLoaderHost(Uri.parse(url), RuntimeEnvironment.getApplication(), 3);
        List<Object> values = new ArrayList<>();
        // observeForever needs no lifecycle owner. The first value is a Pair whose second part is
        // the list of rows.
        host.observeForever(values::add);
        // Only the first value is used. If none arrives within 200 rounds, values.get(0) throws
        // and the test fails.
        for (int i = 0; i < 200 && values.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ids((List) ((Pair) values.get(0)).getSecond());
    }

    /** The ids shown once they differ from before (or after 5 s). */
    private static String shownAfter(TopicsFragment topics, String before) throws InterruptedException {
        // Returns the ids still equal to before if nothing changes within 200 rounds, and the
        // caller's equality check then fails. With "" as before, the method waits for the first
        // non-empty list.
        String shown = before;
        for (int i = 0; i < 200 && shown.equals(before); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            shown = ids(topics.getSortAdapter().differ.getCurrentList());
        }
        return shown;
    }

    @Test
    public void frontPageThenOrderByVotes() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        TopicsFragment topics = activity.getTopicsFragment();

        String front = shownAfter(topics, "");
        assertFalse(front.isEmpty());
        assertEquals(listing("https://tildes.net/"), front);

        // The front page's period is all, so ordering by votes keeps it and gives
        // ?order=votes&period=all.
        topics.sortHeader.binding.sortOrderVotes.performClick();
        String byVotes = shownAfter(topics, front);
        // the period the front page was sorted by ("all") is kept with the new order
        assertEquals(Uri.parse("https://tildes.net/?order=votes&period=all"), topics.topicsUri);
        assertEquals(listing("https://tildes.net/?order=votes&period=all"), byVotes);

        // The footer's next page is appended below the first (after a page divider)
        List rows = topics.getSortAdapter().differ.getCurrentList();
        // The last row is the footer, which carries the URI of the next page.
        InfiniteScrollFooterModel footer = (InfiniteScrollFooterModel) rows.get(rows.size() - 1);
        // Scrolling to the footer starts the load of the next page, which the wait below then
        // observes.
        topics.getRecyclerView().scrollToPosition(rows.size() - 1);
        String twoPages = shownAfter(topics, byVotes);
        // Worked case: if the first page shows "a b" and the footer's URI lists "c d", the
        // expected result is "a b c d". ids() drops any row between the pages that is not a Topic.
        assertEquals(byVotes + " " + listing(footer.nextPageUri.toString()), twoPages);
    }

    /** Enter in the sort header's search box opens a search listing in a new MainActivity. */
    private static TopicsFragment search(TopicsFragment topics, String query) throws InterruptedException {
        // Enter is sent as a single ACTION_DOWN. Robolectric records the started intent instead of
        // launching it, so the helper builds the new activity from that intent itself.
        TextView input = topics.sortHeader.binding.searchInput;
        input.setText(query);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Intent next = shadowOf(topics.requireActivity()).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get().getTopicsFragment();
    }

    @Test
    public void groupTopicsAndSearches() throws Exception {
        Intent group = new Intent(Intent.ACTION_VIEW, Uri.parse("https://tildes.net/~games"));
        TopicsFragment games = Robolectric.buildActivity(MainActivity.class, group).setup().get().getTopicsFragment();
        String shown = shownAfter(games, "");
        assertFalse(shown.isEmpty());
        assertEquals(listing("https://tildes.net/~games"), shown);

        TopicsFragment found = search(games, "board");
        // The search URI stays under the group's path, with the query in q.
        assertEquals(Uri.parse("https://tildes.net/~games/search?q=board"), found.topicsUri);
        assertEquals(listing("https://tildes.net/~games/search?q=board"), shownAfter(found, ""));

        TopicsFragment none = search(found, "nosuchword");
        // This loop polls listShown instead of calling shownAfter, because an empty result never
        // differs from "".
        for (int i = 0; i < 200 && !none.listShown; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("", ids(none.getSortAdapter().differ.getCurrentList()));
        // The empty state must be visible, with the nothing_here title and the tap_to_refresh
        // subtitle.
        assertEquals(View.VISIBLE, none.views.emptyViewContainer.getVisibility());
        assertEquals(none.getString(R.string.nothing_here), ((TextView) none.views.emptyTextTitle).getText().toString());
        assertEquals(none.getString(R.string.tap_to_refresh), ((TextView) none.views.emptyTextSubtitle).getText().toString());
    }

    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    /** Back with the sort card open closes the card (navCallbackThree is on while it shows). */
    @Test
    public void backClosesTheSortCard() throws Exception {
        MainActivity activity = launch();
        TopicsFragment topics = activity.getTopicsFragment();
        shownAfter(topics, "");
        topics.sortHeader.binding.sortCard.performClick();
        // idleFor advances the looper clock by 500 ms, so delayed work such as an opening
        // animation can finish before visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, topics.sortHeader.binding.sortOptions.getVisibility());
        // Visibility is checked with no idle after Back, so the card must close within the
        // dispatch itself.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.GONE, topics.sortHeader.binding.sortOptions.getVisibility());
    }

    /** "Set as default" shows while alice's listing is not her default, and again once she leaves a new default. */
    @Test
    public void setAsDefaultFollowsThePage() throws Exception {
        // This test logs in first, since the set-as-default button is checked against a logged-in
        // account's default.
        new StandInClient(server.baseUrl()).logInApp("alice", "correct-horse");
        TopicsFragment topics = launch().getTopicsFragment();
        TopicsSortHeaderBinding header = topics.sortHeader.binding;
        String front = shownAfter(topics, "");
        // The front page as first loaded is the default, so the button is hidden.
        assertEquals(View.GONE, header.setAsDefault.getVisibility());
        header.sortOrderVotes.performClick();
        String byVotes = shownAfter(topics, front);
        assertEquals(View.VISIBLE, header.setAsDefault.getVisibility());
        header.setAsDefault.performClick();
        // Saving the default finishes asynchronously, so the test polls until the button hides.
        for (int i = 0; i < 200 && header.setAsDefault.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, header.setAsDefault.getVisibility());
        // Ordering by activity differs from the newly saved votes default, so the button must show
        // again.
        header.sortOrderActivity.performClick();
        shownAfter(topics, byVotes);
        assertEquals(View.VISIBLE, header.setAsDefault.getVisibility());
    }

    /** At night a topic row's group line stands out from the window's background. */
    @Test
    @Config(qualifiers = "night")
    public void nightRowsReadable() throws Exception {
        MainActivity activity = launch();
        TopicsFragment topics = activity.getTopicsFragment();
        shownAfter(topics, "");
        // findViewById returns the first group_name view in the list, which is the first shown
        // row.
        TextView group = topics.getRecyclerView().findViewById(R.id.group_name);
        int text = group.getCurrentTextColor();
        // The cast assumes the window background is a ColorDrawable.
        int background = ((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor();
        // Luminance runs from 0 to 1, so the group text and the background must differ by more
        // than 0.4.
        assertTrue(Math.abs(Color.luminance(text) - Color.luminance(background)) > 0.4);
    }
}
