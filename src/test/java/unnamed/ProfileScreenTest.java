package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.drarelia.android.tildes.models.InfiniteScrollFooterModel;
import com.drarelia.android.tildes.models.ProfileModel;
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
 * alice's profile (issue 17): her comments and topic newest first, five a page, then the footer
 * that loads the next page.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreenTest {
    @After
    public void clearServer() {
        System.clearProperty("tildes.server");
    }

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
        await(() -> fragment.getCommentAdapter() != null && fragment.getCommentAdapter().getItemCount() == 6);
        CommentAdapter adapter = fragment.getCommentAdapter();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            ProfileModel row = (ProfileModel) adapter.getItemAt(i);
            rows.append(row.type).append(' ').append(row.getId()).append(';');
        }
        assertEquals("comment b5;comment b6;comment b2;topic 2a2;comment ba;", rows.toString());
        assertEquals("What editor do you use and why?", ((ProfileModel) adapter.getItemAt(0)).parentTopicTitle);
        assertTrue(adapter.getItemAt(5) instanceof InfiniteScrollFooterModel);
        assertEquals("alice", String.valueOf(activity.getSupportActionBar().getTitle()));
        // the rows are drawn: the first comment's row shows its text
        android.view.View first = fragment.getRecyclerView().getLayoutManager().findViewByPosition(0);
        assertTrue(first != null && ((android.widget.TextView) ((CommentBodyBinding) ((CommentViewHolder) fragment.getRecyclerView().getChildViewHolder(first))
                .binding.commentBodyBinding).bodyText).getText().toString().contains("Org-mode is great"));
    }
}
