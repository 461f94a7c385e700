/*
 * Holds the login plumbing for the Tildes site behind a lazily created singleton. buildRequest
 * assembles a Cronet POST to the login page on the shared network executor. It adds the Referer
 * and X-IC-Request headers, copies the cookies that the given CookieHandler holds for the login
 * URI, and attaches the form fields as the body. showLoginDialog asks the user to log in, and
 * saveUsername records a successful login. It stores the name, requests a backup, starts a
 * background task and broadcasts a LoginEvent on the default EventBus.
 */
package unnamed;

import android.app.backup.BackupManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.TildesApplication;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.chromium.net.CronetEngine;
import org.chromium.net.UrlRequest;
import org.greenrobot.eventbus.EventBus;

public final class LoginManager {
    public static LoginManager instance;

    /**
     * Synchronized, so two threads calling this first at the same time still create only one
     * instance.
     */
    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public static UrlRequest buildRequest(String url,
                                          CookieHandler loginHandler,
                                          RequestCallback callback,
                                          FormField[] extras) throws IOException, URISyntaxException {
        CronetEngine engine = CronetEngineHolder.getEngine();
        NetworkExecutor cronetExecutor = AppThreads.network;

        // allowDirectExecutor lets Cronet run the callback directly on its network thread instead
        // of always posting it to the executor.
        UrlRequest.Builder builder = engine.newUrlRequestBuilder(url, callback, cronetExecutor)
                .addHeader("Referer", "https://tildes.net/login").addHeader("X-IC-Request", "true").allowDirectExecutor();

        RequestHeaders headers = new RequestHeaders(builder, cronetExecutor);

        URI loginUri = new URI("https://tildes.net/login");
        // The empty request-header map means the handler returns only its stored cookies for the
        // login URI, keyed by header name.
        Map<String, List<String>> cookies = loginHandler.get(loginUri, new HashMap<String, List<String>>());
        headers.addCookieHeaders(cookies);
        headers.setMethodWithForm("POST", extras);

        return builder.build();
    }

    public static void showLoginDialog(int stringId, ActivityResultLauncher callback, Fragment fragmentOwner) {
        // requireContext would throw if the fragment is detached, so a detached fragment simply
        // gets no dialog.
        if (!fragmentOwner.isAdded()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(fragmentOwner.requireContext());
        builder.setMessage(stringId);
        builder.setPositiveButton(R.string.log_in, new ClickAction(3, fragmentOwner, callback));
        builder.setNegativeButton(R.string.cancel, null);
        // With null negative and cancel listeners, cancelling only dismisses the dialog.
        builder.setOnCancelListener(null);
        builder.show();
    }

    public static void saveUsername(String username) {
        // The tracker is reset before the new name is stored.
        Tracker.getInstance().reset();
        // Mode 0 is Context.MODE_PRIVATE, and apply() updates the in-memory preferences at once
        // and writes to disk asynchronously.
        TildesApplication.instance.getSharedPreferences("credentials", 0).edit().putString("username", username).apply();
        (new BackupManager(TildesApplication.instance)).dataChanged();
        AppExecutors.background.execute(new AppTaskRunnable(5));
        // Posted after the preference edit, so subscribers that read "username" already see the
        // new value.
        EventBus.getDefault().post(new LoginEvent(username));
    }
}
