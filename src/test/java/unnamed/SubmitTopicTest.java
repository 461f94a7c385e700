/*
 * Submits topics to the group comp through SubmitFragment and checks them on the server.
 * openSubmitScreen() starts a server, logs in, stores the session cookie, username and CSRF token
 * where the app reads them, and opens SubmitActivity for comp. Each test then sets the form fields
 * and calls onSubmitItemSelected with the submit menu item. Success shows as the activity
 * finishing with the new title first on the group page. One test submits a text post; the other
 * needs a repost dialog confirmed before the link is posted.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.submit.SubmitActivity;
import com.drarelia.android.tildes.submit.SubmitFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import tildesserver.TildesServer;

/** alice submits topics in ~comp from the submit screen's menu; they head the group on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SubmitTopicTest {
    @After
    public void clearServer() {
        System.clearProperty("tildes.server");
    }

    /**
     * Assigned by openSubmitScreen; firstTitleOfComp uses its session to read the group page.
     */
    private StandInClient client;

    /**
     * The account token, the username preference and the recorded CSRF token must all be in place
     * before the activity is built. setup() runs the activity up to resumed, so the "submit"
     * fragment is present when this returns.
     */
    private SubmitActivity openSubmitScreen() throws Exception {
        client = new StandInClient(TildesServer.start(0));
        System.setProperty("tildes.server", client.server);
        client.logIn("alice", "correct-horse");
        Context context = RuntimeEnvironment.getApplication();
        Account account = new Account("alice", "com.drarelia.android.tildes.cookie");
        AccountManager.get(context).addAccountExplicitly(account, null, null);
        AccountManager.get(context).setAuthToken(account, "tildes_cookie", client.session);
        context.getSharedPreferences("credentials", 0).edit().putString("username", "alice").commit();
        // the screen is opened from the group's topic list, whose page gave the session's CSRF token
        String csrf = client.http("GET", "/~comp", null).replaceAll("(?s).*name=\"csrftoken\" content=\"([^\"]+)\".*", "$1");
        SessionCookies.getInstance().recordLogin(Tracker.getInstance().generation, "alice", true, csrf);

        Intent intent = new Intent(context, SubmitActivity.class).putExtra("com.drarelia.android.tildes.EXTRA_GROUP_NAME", "comp");
        return Robolectric.buildActivity(SubmitActivity.class, intent).setup().get();
    }

    /**
     * Up to 400 checks 25 ms apart, about 10 s; the closing assert fails if the condition still
     * does not hold.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Returns the page text from the first element with class topic-title up to the next "</h1>",
     * which is the newest topic's heading. If the page has no such class, indexOf returns -1 and
     * substring throws.
     */
    private String firstTitleOfComp() throws Exception {
        String group = client.http("GET", "/~comp", null);
        String firstTitle = group.substring(group.indexOf("class=\"topic-title\""));
        return firstTitle.substring(0, firstTitle.indexOf("</h1>"));
    }

    @Test
    public void submitsATextTopic() throws Exception {
        SubmitActivity activity = openSubmitScreen();
        SubmitFragment fragment = (SubmitFragment) activity.getSupportFragmentManager().findFragmentByTag("submit");
        // An empty title must be rejected in the form, with an error on the title field.
        fragment.binding.titleInput.setText("");
        fragment.onSubmitItemSelected(new RoboMenuItem(R.id.menu_submit));
        assertTrue(fragment.binding.titleInput.getError() != null);

        fragment.binding.titleInput.setText("A topic from the submit screen");
        fragment.binding.bodyInput.setText("Its text.");
        fragment.onSubmitItemSelected(new RoboMenuItem(R.id.menu_submit));
        // The activity finishing is the sign the post has gone through; only then is the group
        // page read.
        await(activity::isFinishing);
        assertTrue(firstTitleOfComp().contains("A topic from the submit screen"));
    }

    @Test
    public void repostOfALinkIsPostedAfterConfirmation() throws Exception {
        SubmitActivity activity = openSubmitScreen();
        SubmitFragment fragment = (SubmitFragment) activity.getSupportFragmentManager().findFragmentByTag("submit");
        fragment.binding.titleInput.setText("Build tools again");
        // The URL shows up as a repost, so submitting opens a confirmation dialog instead of
        // posting.
        fragment.binding.urlInput.setText("https://example.com/build-tools");
        fragment.onSubmitItemSelected(new RoboMenuItem(R.id.menu_submit));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // While the dialog is showing, nothing has been posted yet.
        assertTrue(!firstTitleOfComp().contains("Build tools again"));

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(activity::isFinishing);
        assertTrue(firstTitleOfComp().contains("Build tools again"));
    }
}
