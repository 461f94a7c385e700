package unnamed;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.drarelia.android.tildes.TildesHtml2Json;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import tildesserver.TildesServer;

/** Deleting your comment (issue 11, DialogClickListener kind 1): it goes from the stand-in and the page is told. */
@RunWith(RobolectricTestRunner.class)
public class CommentDeleteTaskTest {
    private final List<CommentDeletedEvent> deleted = new ArrayList<>();

    @Subscribe
    public void onDeleted(CommentDeletedEvent event) {
        deleted.add(event);
    }

    @After
    public void clearServer() {
        System.clearProperty("tildes.server");
    }

    @Test
    public void deletesAlicesComment() throws Exception {
        StandInClient client = new StandInClient(TildesServer.start(0));
        System.setProperty("tildes.server", client.server);
        client.logIn("alice", "correct-horse");
        Context app = RuntimeEnvironment.getApplication();
        Account account = new Account("alice", "com.drarelia.android.tildes.cookie");
        AccountManager.get(app).addAccountExplicitly(account, null, null);
        AccountManager.get(app).setAuthToken(account, "tildes_cookie", client.session);
        app.getSharedPreferences("credentials", 0).edit().putString("username", "alice").commit();
        String csrf = TildesHtml2Json.parseCsrfToken(client.http("GET", "/~news/2a4", null).getBytes(UTF_8));
        SessionCookies.getInstance().recordLogin(Tracker.getInstance().generation, "alice", true, csrf);
        EventBus.getDefault().register(this);

        new CommentDeleteTask(0, app, "b8").executeOnExecutor(AppExecutors.background, new Void[0]);
        for (int i = 0; i < 400 && deleted.isEmpty(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("b8", deleted.get(0).commentId);
        assertFalse(client.http("GET", "/~news/2a4", null).contains("Finally! Our street needs this."));
    }
}
