package unnamed;

import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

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
import org.robolectric.shadows.ShadowLooper;

import tildesserver.TildesServer;

/** Issue 18: alice submits a text topic in ~comp from the submit screen's menu; it heads the group on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SubmitTopicTest {
    @After
    public void clearServer() {
        System.clearProperty("tildes.server");
    }

    @Test
    public void submitsATextTopic() throws Exception {
        StandInClient client = new StandInClient(TildesServer.start(0));
        System.setProperty("tildes.server", client.server);
        client.logIn("alice", "correct-horse");
        Context context = RuntimeEnvironment.getApplication();
        Account account = new Account("alice", "com.drarelia.android.tildes.cookie");
        AccountManager.get(context).addAccountExplicitly(account, null, null);
        AccountManager.get(context).setAuthToken(account, "tildes_cookie", client.session);
        context.getSharedPreferences("credentials", 0).edit().putString("username", "alice").commit();

        Intent intent = new Intent(context, SubmitActivity.class).putExtra("com.drarelia.android.tildes.EXTRA_GROUP_NAME", "comp");
        SubmitActivity activity = Robolectric.buildActivity(SubmitActivity.class, intent).setup().get();
        SubmitFragment fragment = (SubmitFragment) activity.getSupportFragmentManager().findFragmentByTag("submit");
        fragment.binding.titleInput.setText("");
        fragment.onSubmitItemSelected(new RoboMenuItem(R.id.menu_submit));
        assertTrue(fragment.binding.titleInput.getError() != null);

        fragment.binding.titleInput.setText("A topic from the submit screen");
        fragment.binding.bodyInput.setText("Its text.");
        fragment.onSubmitItemSelected(new RoboMenuItem(R.id.menu_submit));
        for (int i = 0; i < 400 && !activity.isFinishing(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(activity.isFinishing());
        String group = client.http("GET", "/~comp", null);
        String firstTitle = group.substring(group.indexOf("class=\"topic-title\""));
        assertTrue(firstTitle.substring(0, firstTitle.indexOf("</h1>")).contains("A topic from the submit screen"));
    }
}
