/*
 * Opens profile screens against a TildesServer and checks their rows, paging, navigation and
 * menus. ProfileActivity is started with a user URL, and the "profile" fragment's CommentAdapter
 * is polled until it holds the expected count. That count is the five rows of a page plus a footer
 * or, for a user with no posts, the footer alone. rows() renders a page as "type id;" text.
 * firstMenuItemOpens() clicks the first entry of the newest popup and reads the profile URL it
 * starts. Other tests start from a topic page's author links and menus, and from the logged-in
 * user's own profile.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import com.drarelia.android.tildes.MainActivity;
import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.models.Comment;
import com.drarelia.android.tildes.models.InfiniteScrollFooterModel;
import com.drarelia.android.tildes.models.PageDividerModel;
import com.drarelia.android.tildes.models.ProfileModel;
import com.drarelia.android.tildes.user.CurrentUserProfileActivity;
import com.drarelia.android.tildes.user.ProfileActivity;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tildesserver.TildesServer;

/**
 * Profiles: alice's comments and topic newest first, five a page, then the footer that
 * loads the next page; bob's opened by a tap on his name in a comment; the logged-in user's own;
 * dave's, who has posted nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreenTest {
    /**
     * Each test sets tildes.server, so it is cleared afterwards and never leaks into another
     * class.
     */
    @After
    public void clearServer() {
        System.clearProperty("tildes.server");
    }

    /**
     * Up to 400 checks 25 ms apart, idling the main looper between them, about 10 s in total. The
     * final assert re-evaluates the condition, so a timeout fails without a message.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void showsAUsersTopicsAndComments() throws Exception {
        System.setProperty("tildes.server", TildesServer.start(0));
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://tildes.net/user/alice"), context, ProfileActivity.class);
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        ProfileFragment fragment = (ProfileFragment) activity.getSupportFragmentManager().findFragmentByTag("profile");
        // Six items: one page of five profile rows plus the footer.
        await(() -> fragment.getCommentAdapter() != null && fragment.getCommentAdapter().getItemCount() == 6);
        CommentAdapter adapter = fragment.getCommentAdapter();
        // Comments and topics are mixed in one list, newest first. The topic 2a2 sits between
        // comments b2 and ba.
        assertEquals("comment b5;comment b6;comment b2;topic 2a2;comment ba;", rows(adapter, 5));
        // For a comment row, parentTopicTitle carries the title of the topic the comment belongs
        // to.
        assertEquals("What editor do you use and why?", ((ProfileModel) adapter.getItemAt(0)).parentTopicTitle);
        assertTrue(adapter.getItemAt(5) instanceof InfiniteScrollFooterModel);
        assertEquals("alice", String.valueOf(activity.getSupportActionBar().getTitle()));
        // the rows are drawn: the first comment's row shows its text
        android.view.View first = fragment.getRecyclerView().getLayoutManager().findViewByPosition(0);
        assertTrue(first != null && ((android.widget.TextView) ((CommentBodyBinding) ((CommentViewHolder) fragment.getRecyclerView().getChildViewHolder(first))
                .binding.commentBodyBinding).bodyText).getText().toString().contains("Org-mode is great"));

        // the footer, once shown, loads the next page: a divider, then her oldest comment b8, and the end
        fragment.getRecyclerView().scrollToPosition(5);
        await(() -> adapter.getItemCount() == 8);
        assertTrue(adapter.getItemAt(5) instanceof PageDividerModel);
        assertEquals("b8", ((ProfileModel) adapter.getItemAt(6)).getId());
        // After the second scroll, the holder bound at position 5 must be a PageNavViewHolder.
        fragment.getRecyclerView().scrollToPosition(5);
        await(() -> fragment.getRecyclerView().findViewHolderForAdapterPosition(5) instanceof PageNavViewHolder);
    }

    /** The rows' kinds and ids, "comment b5;topic 2a2;..." for the first n rows. */
    private static String rows(CommentAdapter adapter, int n) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < n; i++) {
            ProfileModel row = (ProfileModel) adapter.getItemAt(i);
            rows.append(row.type).append(' ').append(row.getId()).append(';');
        }
        return rows.toString();
    }

    /**
     * Looks the fragment up by its "profile" tag on each call rather than caching it.
     */
    private static ProfileFragment profileOf(ProfileActivity activity) {
        return (ProfileFragment) activity.getSupportFragmentManager().findFragmentByTag("profile");
    }

    /** Clicks the first item of the popup menu just shown; the profile URL that the started intent opens. */
    private static String firstMenuItemOpens(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        items.performItemClick(null, 0, 0);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), started.getComponent().getClassName());
        return String.valueOf(started.getData());
    }

    @Test
    public void tapOnACommentAuthorOpensTheirProfile() throws Exception {
        System.setProperty("tildes.server", TildesServer.start(0));
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://tildes.net/~comp/2a2"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, view).setup().get();
        TopicCommentsFragment comments = (TopicCommentsFragment) main.getSupportFragmentManager().findFragmentByTag("comments");
        // More than three items are needed, so that adapter position 3 exists.
        await(() -> comments.getCommentAdapter() != null && comments.getCommentAdapter().getItemCount() > 3);
        comments.getRecyclerView().scrollToPosition(3);
        // The holder only exists once position 3 has been laid out, so the scroll is followed by a
        // wait.
        await(() -> comments.getRecyclerView().findViewHolderForAdapterPosition(3) != null);
        CommentViewHolder b1 = (CommentViewHolder) comments.getRecyclerView().findViewHolderForAdapterPosition(3);
        // The author view carries its Comment under TAG_VIEW_CLICK; this confirms position 3 is
        // bob's comment before it is clicked.
        assertEquals("bob", ((Comment) b1.binding.author.getTag(R.id.TAG_VIEW_CLICK)).author);

        b1.binding.author.performClick();
        // The intent from the author tap is kept in started and reused below to build bob's
        // profile. The popup checks that follow take their own intents from the queue.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://tildes.net/user/bob", String.valueOf(started.getData()));
        // the comment's menu and the topic's menu name their authors' profiles first
        b1.binding.moreActions.performClick();
        assertEquals("https://tildes.net/user/bob", firstMenuItemOpens(main));
        comments.getRecyclerView().scrollToPosition(0);
        await(() -> comments.getRecyclerView().findViewHolderForAdapterPosition(0) != null);
        ((View) ((TopicViewHolder) comments.getRecyclerView().findViewHolderForAdapterPosition(0)).binding.commentActionsRowHeightPlaceholder).performClick();
        assertEquals("https://tildes.net/user/alice", firstMenuItemOpens(main));

        // bob's profile from that intent: his newest comment, then his topic 2a1, then b1
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, started).setup().get();
        await(() -> profileOf(profile).getCommentAdapter() != null && profileOf(profile).getCommentAdapter().getItemCount() == 6);
        // Only the first three rows are read; bob's page also holds six items, five rows plus the
        // footer.
        assertEquals("comment b3;topic 2a1;comment b1;", rows(profileOf(profile).getCommentAdapter(), 3));
        assertEquals("bob", String.valueOf(profile.getSupportActionBar().getTitle()));
    }

    @Test
    public void ownProfileOpensForTheLoggedInUser() throws Exception {
        // logInApp leaves the app logged in as alice, so the activity can work out whose profile
        // to show without being given a URL.
        StandInClient client = new StandInClient(TildesServer.start(0));
        System.setProperty("tildes.server", client.server);
        client.logInApp("alice", "correct-horse");
        Context context = RuntimeEnvironment.getApplication();

        // no URL: the saved username names the profile
        CurrentUserProfileActivity activity = Robolectric.buildActivity(CurrentUserProfileActivity.class,
                new Intent(context, CurrentUserProfileActivity.class)).setup().get();
        await(() -> profileOf(activity).getCommentAdapter() != null && profileOf(activity).getCommentAdapter().getItemCount() == 6);
        assertEquals("comment b5;comment b6;", rows(profileOf(activity).getCommentAdapter(), 2));
        assertEquals("alice", String.valueOf(activity.getSupportActionBar().getTitle()));
        // her own profile offers logging out, and no message to herself
        Menu menu = activity.binding.toolbarBinding.toolbar.getMenu();
        // On the user's own profile, log out is visible and starting a conversation is hidden.
        assertTrue(menu.findItem(R.id.menu_log_out).isVisible());
        assertTrue(!menu.findItem(R.id.menu_new_conversation).isVisible());
    }

    @Test
    public void aUserWithNoPostsGetsOnlyTheEndOfTheList() throws Exception {
        System.setProperty("tildes.server", TildesServer.start(0));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://tildes.net/user/dave"),
                RuntimeEnvironment.getApplication(), ProfileActivity.class);
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        ProfileFragment fragment = profileOf(activity);
        // With no posts, the adapter holds the footer alone.
        await(() -> fragment.getCommentAdapter() != null && fragment.getCommentAdapter().getItemCount() == 1);
        // no rows and no next page: the footer only, at its end state, and the list marked ended
        assertEquals(5, ((InfiniteScrollFooterModel) fragment.getCommentAdapter().getItemAt(0)).displayMode);
        // statusHelper.endReached shows the list will ask for no further page.
        assertTrue(fragment.statusHelper.endReached);
        View footer = fragment.getRecyclerView().getLayoutManager().findViewByPosition(0);
        // The footer may not be laid out at all, hence the null check; if it is, it must be
        // hidden.
        assertTrue(footer == null || footer.getVisibility() == View.GONE);
    }
}
