/*
 * Handles the end of a Cronet login request. On success it classifies the response with
 * CryptoUtils.checkSessionCookiePresence. For the first status it stores the account and session
 * token in AccountManager and passes the resulting Intent to the activity on the UI thread. Other
 * statuses and transport failures post a LoginResultTask carrying a numeric code. The activity is
 * held only weakly, so callbacks that arrive after it has been collected return without doing
 * anything.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;

import com.drarelia.android.tildes.login.cookie.CookieLoginActivity;

import java.lang.ref.WeakReference;

import org.chromium.net.CronetException;
import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;

public final class CookieLoginCallback extends RequestCallback {
    public final String username2;
    public final String password2;
    /**
     * Weak so a pending request does not keep the activity alive; both callbacks bail out once
     * get() returns null.
     */
    public final WeakReference<CookieLoginActivity> activityRef;

    public CookieLoginCallback(CookieLoginActivity activity, String username, String password) {
        super(activity.callbackState);
        activityRef = new WeakReference<>(activity);
        username2 = username;
        password2 = password;
    }

    @Override
    public void onSucceeded(UrlRequest request, UrlResponseInfo info) {
        final CookieLoginActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        int httpStatusCode = info.getHttpStatusCode();

        // Classification combines the HTTP status, a reader over the response info and the body
        // accumulated in the inherited bodyBuffer.
        LoginResult result = CryptoUtils.checkSessionCookiePresence(
                httpStatusCode, new ResponseInfoReader(this, info, 1), bodyBuffer);
        // Branches on the enum's ordinal, so reordering the enum constants silently changes which
        // branch runs.
        switch (result.status.ordinal()) {
            case 0: {
                String sessionToken = result.sessionToken;
                Intent intent;
                try {
                    intent = createAuthIntent(activity.accountManager, username2, password2, sessionToken);
                } catch (Exception e) {
                    ErrorReporter.report(e);
                    activity.runOnUiThread(new LoginResultTask(activity, 5));
                    return;
                }

                // Handing the intent over goes through runOnUiThread because activity state is
                // touched there.
                activity.runOnUiThread(new DispatchRunnable(12, activity, intent));
                break;
            }
            case 1:
                activity.runOnUiThread(new LoginResultTask(activity, 4));
                break;
            case 2:
                activity.runOnUiThread(new LoginResultTask(this, activity));
                break;
            case 3:
                Throwable throwable = new IllegalStateException("Login succeeded but session cookie missing");
                ErrorReporter.report(throwable);
                activity.runOnUiThread(new LoginResultTask(activity, 7));
                break;
            case 4:
                activity.runOnUiThread(new LoginResultTask(activity, 8));
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailed(UrlRequest request, UrlResponseInfo info, CronetException error) {
        // Reported before the activity check, so transport errors are logged even when no screen
        // is left to show them.
        ErrorReporter.report(error);
        CookieLoginActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new LoginResultTask(activity, 3));
    }

    public static Intent createAuthIntent(
            AccountManager accountManager,
            String username,
            String password,
            String sessionToken) {
        // The account type must match the one put in the intent extras below.
        Account account = new Account(username, "com.drarelia.android.tildes.cookie");

        String scrambledPass = CryptoUtils.encrypt(password);
        // addAccountExplicitly returns false when the account already exists, in which case the
        // existing account's password is replaced instead.
        if (!accountManager.addAccountExplicitly(account, scrambledPass, null)) {
            accountManager.setPassword(account, scrambledPass);
        }

        // Reads a static field; the value itself is not used.
        int marker = AccountDataKeys.marker;
        // Sets these three user-data keys on the account to null, whether the account is new or
        // existing.
        accountManager.setUserData(account, "key", null);
        accountManager.setUserData(account, "iv", null);
        accountManager.setUserData(account, "v2_decrypt_fail_at", null);

        // Stores the session cookie value as the auth token of type "tildes_cookie".
        accountManager.setAuthToken(account, "tildes_cookie", sessionToken);
        // Drops cached account data so later reads see the newly stored token.
        AccountCache.getInstance().invalidate();

        // The result carries the name, type and token under the standard AccountManager keys.
        Intent intent = new Intent();
        intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, username);
        intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, "com.drarelia.android.tildes.cookie");
        intent.putExtra(AccountManager.KEY_AUTHTOKEN, sessionToken);
        return intent;
    }
}
