/*
 * Robolectric tests that drive MainActivity through a topic's comment page, against a local
 * TildesServer created once for the whole class. Each test opens a topic URL with an ACTION_VIEW
 * intent and waits until the "comments" fragment's adapter has rows. Before touching a comment's
 * view holder, a test scrolls the row into view, because a row that is off screen has no holder.
 * The tests cover collapsing replies by tap and by button, the labels dialog and its reason
 * prompt, binding again after a refresh, comment anchors, link taps and find-in-comments. Results
 * arrive asynchronously, so waits sleep and idle the main looper in turns.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.drarelia.android.tildes.MainActivity;
import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.comments.find.FindCommentBar;
import com.drarelia.android.tildes.models.Comment;
import com.drarelia.android.tildes.models.InfiniteScrollFooterModel;
import com.drarelia.android.tildes.models.TopicOp;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import tildesserver.TildesServer;

/** A topic link opens the comment page in MainActivity; a tap on a comment collapses its replies. */
@RunWith(RobolectricTestRunner.class)
public class TopicCommentsTest {
    private static TildesServer server;

    /**
     * The server is created once for the class, and its base URL is published under the
     * "tildes.server" system property before any test builds an activity.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = TildesServer.create(0);
        System.setProperty("tildes.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared before the server stops, so nothing built after this class can
        // read the address of a stopped server.
        System.clearProperty("tildes.server");
        server.stop();
    }

    /**
     * Polls up to 200 rounds 25 ms apart, about 5 s. Each round idles the main looper so that
     * posted work and layout run. The condition is checked once more after the loop, so a
     * condition that became true during the last idle still passes, and one that is still false
     * fails the test here.
     */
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
        // The fragment is found by the tag "comments", so the tests depend on the activity adding
        // it under that tag.
        TopicCommentsFragment fragment = (TopicCommentsFragment) activity.getSupportFragmentManager().findFragmentByTag("comments");
        assertNotNull(fragment);
        // The adapter is null until the page has loaded, so it is tested for null before its item
        // count is read.
        waitFor(() -> fragment.getCommentAdapter() != null && fragment.getCommentAdapter().getItemCount() > 0);
        CommentListAdapter adapter = fragment.getCommentAdapter();

        // the topic, its section heading, the actions row, five comments, the new-comment footer
        assertEquals(9, adapter.getItemCount());
        // The nine rows are laid out as the topic at 0, the section heading at 1, the labels row
        // at 2, comments b1 to b5 at 3 to 7 (b1's replies b2 and b3 sit at 4 and 5), and the
        // footer at 8.
        assertEquals("What editor do you use and why?", ((TopicOp) adapter.getItemAt(0)).title);
        assertTrue(adapter.getItemAt(1) instanceof CommentSectionHeader);
        assertTrue(adapter.getItemAt(2) instanceof CommentLabelsHeader);
        assertEquals("b1", ((Comment) adapter.getItemAt(3)).commentId);
        assertTrue(adapter.getItemAt(8) instanceof InfiniteScrollFooterModel);
        // Both values come from the URL path "~comp/2a2"; the group is stored without its tilde.
        assertEquals("comp", fragment.groupName);
        assertEquals("2a2", fragment.topicId);

        // b1 has the replies b2 and b3: tapping its row hides them and shows b1 collapsed (the topic
        // row fills the small test screen, so b1 is scrolled into view first)
        fragment.getRecyclerView().scrollToPosition(3);
        // scrollToPosition only requests a layout, so the holder exists only after the looper has
        // run.
        waitFor(() -> fragment.getRecyclerView().findViewHolderForAdapterPosition(3) != null);
        fragment.getRecyclerView().findViewHolderForAdapterPosition(3).itemView.performClick();
        // Worked case: 9 rows minus the hidden b2 and b3 leaves 7. b4 moves up from 6 to 4, and b1
        // reports 2 collapsed children.
        waitFor(() -> adapter.getItemCount() == 7);
        assertEquals("b4", ((Comment) adapter.getItemAt(4)).commentId);
        assertEquals(2, ((Comment) adapter.getItemAt(3)).getCollapsedChildCount());
        // Right after the change, row 3 may not have been laid out again, so either no holder or
        // the collapsed holder type is accepted.
        assertTrue(fragment.getRecyclerView().findViewHolderForAdapterPosition(3) == null
                || fragment.getRecyclerView().findViewHolderForAdapterPosition(3) instanceof CollapsedCommentViewHolder);
    }

    /**
     * Shortcut for topic 2a2, which most tests use.
     */
    private static TopicCommentsFragment openTopic() throws Exception {
        return openTopic("https://tildes.net/~comp/2a2");
    }

    /**
     * setup() takes the activity through create, start and resume. The method returns only once
     * the adapter has rows, so callers can read items right away.
     */
    private static TopicCommentsFragment openTopic(String url) throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, view).setup().get();
        TopicCommentsFragment fragment = (TopicCommentsFragment) activity.getSupportFragmentManager().findFragmentByTag("comments");
        waitFor(() -> fragment.getCommentAdapter() != null && fragment.getCommentAdapter().getItemCount() > 0);
        return fragment;
    }

    @Test
    public void labelsButtonAddsALabel() throws Exception {
        // The client logs in before the activity is built. Later it reads the topic page, which
        // lets the test check the server's state without going through the app.
        StandInClient client = new StandInClient(server.baseUrl());
        client.logInApp("alice", "correct-horse");
        TopicCommentsFragment fragment = openTopic();
        fragment.getRecyclerView().scrollToPosition(3);
        waitFor(() -> fragment.getRecyclerView().findViewHolderForAdapterPosition(3) != null);
        CommentViewHolder b1 = (CommentViewHolder) fragment.getRecyclerView().findViewHolderForAdapterPosition(3);

        // bob's b1: the labels button opens the dialog, "joke" is put on the server and shows checked
        b1.binding.labelButton.performClick();
        // The labels dialog is looked up in the parent fragment manager under "labels_dialog", not
        // in the fragment's own child manager.
        waitFor(() -> fragment.getParentFragmentManager().findFragmentByTag("labels_dialog") != null);
        CommentFragment labels = (CommentFragment) fragment.getParentFragmentManager().findFragmentByTag("labels_dialog");
        assertEquals(View.VISIBLE, ((TextView) labels.binding.joke).getVisibility());
        ((TextView) labels.binding.joke).performClick();
        // The wait ends once the dialog's userLabels holds "joke". The next line then checks the
        // page HTML, which shows the label was stored as data-comment-user-labels="joke".
        waitFor(() -> labels.userLabels.contains("joke"));
        assertTrue(client.http("GET", "/~comp/2a2", null).contains("data-comment-user-labels=\"joke\""));

    }

    /** carol labels alice's b2 exemplary with a reason typed in the prompt: the stand-in keeps it and shows it to alice. */
    @Test
    public void exemplaryLabelTakesAReason() throws Exception {
        // Row 4 is b2, the first reply under b1.
        new StandInClient(server.baseUrl()).logInApp("carol", "carol-pass");
        TopicCommentsFragment fragment = openTopic();
        fragment.getRecyclerView().scrollToPosition(4);
        waitFor(() -> fragment.getRecyclerView().findViewHolderForAdapterPosition(4) != null);
        ((CommentViewHolder) fragment.getRecyclerView().findViewHolderForAdapterPosition(4)).binding.labelButton.performClick();
        waitFor(() -> fragment.getParentFragmentManager().findFragmentByTag("labels_dialog") != null);
        CommentFragment labels = (CommentFragment) fragment.getParentFragmentManager().findFragmentByTag("labels_dialog");
        ((TextView) labels.binding.exemplary).performClick();
        // Idling lets the reason prompt be created, so that it is the latest dialog when it is
        // read on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(R.id.reason)).setText("A kind question");
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The labels dialog leaving the fragment manager marks the end of the submit, and only
        // then is the server's page read.
        waitFor(() -> !labels.isAdded());
        // A second client logs in as the comment's author; the reason is expected on that
        // account's page as a list item.
        StandInClient alice = new StandInClient(server.baseUrl());
        alice.logIn("alice", "correct-horse");
        assertTrue(alice.http("GET", "/~comp/2a2", null).contains("<li>A kind question</li>"));
    }

    /** A comment row's Collapse button folds its replies away. */
    @Test
    public void collapseButtonCollapsesReplies() throws Exception {
        TopicCommentsFragment fragment = openTopic();
        fragment.getRecyclerView().scrollToPosition(3);
        waitFor(() -> fragment.getRecyclerView().findViewHolderForAdapterPosition(3) != null);
        ((CommentViewHolder) fragment.getRecyclerView().findViewHolderForAdapterPosition(3)).binding.collapseButton.performClick();
        // This ends with the same 9 to 7 row count as tapping b1's row.
        waitFor(() -> fragment.getCommentAdapter().getItemCount() == 7);
    }

    /** 2a2's text, which holds a table, stays in its row's body frame when the row is bound again (the page's refresh). */
    @Test
    @Config(qualifiers = "+h1400dp")
    public void topicTextStaysAfterRefresh() throws Exception {
        // The +h1400dp qualifier makes the screen tall enough that the topic row at position 0 has
        // a holder without scrolling.
        TopicCommentsFragment fragment = openTopic();
        TopicOp loaded = fragment.getCommentAdapter().getTopicOp();
        shadowOf(fragment.requireActivity()).clickMenuItem(R.id.menu_refresh_comments);
        // The test waits for a new TopicOp by identity, because the reloaded content is the same
        // and an equality check could not tell the two loads apart.
        waitFor(() -> fragment.getCommentAdapter().getTopicOp() != loaded);
        // An extra idle lets the new TopicOp be bound to row 0 before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
        TopicViewHolder topic = (TopicViewHolder) fragment.getRecyclerView().findViewHolderForAdapterPosition(0);
        // The view named author must still sit directly inside the view named voteButton after the
        // row is bound again, and it must still hold the topic text.
        assertTrue(topic.binding.author.getParent() == topic.binding.voteButton);
        assertTrue(topic.binding.author.getText().toString().startsWith("I have been using"));
    }

    /** A link ending in "#comment-b5" highlights b5 and scrolls the page down to it. */
    @Test
    public void commentAnchorJumpsToThatComment() throws Exception {
        // No scroll is needed here: item 7 is read from the adapter, not from a view.
        TopicCommentsFragment fragment = openTopic("https://tildes.net/~comp/2a2#comment-b5");
        Comment b5 = (Comment) fragment.getCommentAdapter().getItemAt(7);
        assertEquals("b5", b5.commentId);
        assertTrue(b5.highlighted);
        LinearLayoutManager layout = (LinearLayoutManager) fragment.getRecyclerView().getLayoutManager();
        // A first visible position above 0 shows the list has moved off the top, and a last
        // visible position of 7 or more shows b5 is on screen.
        waitFor(() -> layout.findFirstVisibleItemPosition() > 0 && layout.findLastVisibleItemPosition() >= 7);
    }

    /** carol's comment bb links to a page: tapping the link opens the link dialog with its URL and text; Open, the browser. */
    @Test
    public void tapOnLinkOpensLinkDialog() throws Exception {
        // Topic 2a3 in ~games is used here; row 4 holds the comment with the link.
        TopicCommentsFragment fragment = openTopic("https://tildes.net/~games/2a3");
        fragment.getRecyclerView().scrollToPosition(4);
        waitFor(() -> fragment.getRecyclerView().findViewHolderForAdapterPosition(4) != null);
        CommentViewHolder bb = (CommentViewHolder) fragment.getRecyclerView().findViewHolderForAdapterPosition(4);
        TextView body = ((CommentBodyBinding) bb.binding.commentBodyBinding).bodyText;
        Spanned text = (Spanned) body.getText();
        // Exactly one ClickableSpan is expected, and its range must cover the anchor text "this
        // one".
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals("this one", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());

        // onClick is called directly on the span, so no touch event or hit testing is involved.
        links[0].onClick(body);
        // The link dialog lives in the fragment's child manager under "links", unlike the labels
        // dialog.
        waitFor(() -> fragment.getChildFragmentManager().findFragmentByTag("links") != null);
        LinkDialogFragment dialog = (LinkDialogFragment) fragment.getChildFragmentManager().findFragmentByTag("links");
        // The binding is set only once the dialog's view is created, which comes after the
        // fragment is added, hence a second wait.
        waitFor(() -> dialog.binding != null);
        assertEquals("https://example.com/pandemic", ((TextView) dialog.binding.url).getText().toString());
        assertEquals("this one", ((TextView) dialog.binding.anchorText).getText().toString());

        // its Open opens the link in the activity's browser pane
        dialog.binding.go.performClick();
        // The browser fragment is added to the activity's manager in R.id.browser_frame. The
        // shadow WebView records the last URL it was asked to load.
        waitFor(() -> fragment.requireActivity().getSupportFragmentManager().findFragmentById(R.id.browser_frame) != null);
        WebBrowserFragment browser = (WebBrowserFragment) fragment.requireActivity().getSupportFragmentManager().findFragmentById(R.id.browser_frame);
        assertEquals("https://example.com/pandemic", shadowOf((WebView) browser.webView).getLastLoadedUrl());
    }

    /** "org" is in b4 twice and b5 once: the find bar counts them and steps both ways, wrapping; "zebra" has none. */
    @Test
    public void findInCommentsStepsThroughMatches() throws Exception {
        TopicCommentsFragment fragment = openTopic();
        // The menu click only posts the find bar's setup, so the looper is idled before the bar's
        // state is read.
        shadowOf(fragment.requireActivity()).clickMenuItem(R.id.menu_find_in_comments);
        shadowOf(Looper.getMainLooper()).idle();
        FindBarViews bar = fragment.findBarBinding;
        assertTrue(((FindCommentBar) bar.findBar).shown);

        // setText triggers the search, and idling lets the counter update.
        bar.input.setText("org");
        shadowOf(Looper.getMainLooper()).idle();
        // Worked case: "org" appears twice in b4 and once in b5, 3 matches in all, and the first
        // match, in b4, is current, so the counter reads 1/3.
        assertEquals("1/3", bar.counter.getText().toString());
        assertEquals("b4", fragment.findCommentController.matches.get(0).id);
        bar.nextButton.performClick();
        assertEquals("2/3", bar.counter.getText().toString());
        bar.nextButton.performClick();
        assertEquals("b5", fragment.findCommentController.matches.get(2).id);
        assertEquals("3/3", bar.counter.getText().toString());
        // Next from 3/3 wraps to 1/3, and previous from 1/3 wraps back to 3/3.
        bar.nextButton.performClick();
        assertEquals("1/3", bar.counter.getText().toString());
        bar.previousButton.performClick();
        assertEquals("3/3", bar.counter.getText().toString());

        bar.input.setText("zebra");
        shadowOf(Looper.getMainLooper()).idle();
        // With no match the counter reads 0/0 and the next button is disabled.
        assertEquals("0/0", bar.counter.getText().toString());
        assertFalse(bar.nextButton.isEnabled());
    }
}
