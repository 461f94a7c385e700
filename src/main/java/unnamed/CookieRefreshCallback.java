/*
 * Completes a pending AccountManager getAuthToken once the refresh login post ends. onSucceeded
 * sorts the answer with CryptoUtils.checkSessionCookiePresence and takes one of three paths: it
 * stores and returns the new session cookie, it returns a bundle that leads to the login screen,
 * or it reports a network error. onFailed covers transport failures. Each outcome ends in exactly
 * one onResult or onError call on the response.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.os.Bundle;

import com.drarelia.android.tildes.login.cookie.CookieAuthenticatorService;

import java.net.CookieManager;

import org.chromium.net.CronetException;
import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;

/**
 * Answers a pending getAuthToken with the session cookie of a new login; when the site wants the
 * password or a two-factor code from the user, the login screen is shown instead.
 */
public final class CookieRefreshCallback extends RequestCallback {
    public final CookieAuthenticatorService service;
    public final CookieManager cookieManager;
    public final String accountName;
    public final String password;
    public final AccountAuthenticatorResponse response;

    public CookieRefreshCallback(CookieAuthenticatorService service, CookieManager cookieManager, String accountName, String password, AccountAuthenticatorResponse response) {
        super(null);
        this.service = service;
        this.cookieManager = cookieManager;
        this.accountName = accountName;
        this.password = password;
        this.response = response;
    }

    @Override
    public void onSucceeded(UrlRequest request, UrlResponseInfo info) {
        // bodyBuffer holds the response body received before this call, and the two-factor check
        // searches it.
        LoginResult result = CryptoUtils.checkSessionCookiePresence(info.getHttpStatusCode(), new ResponseInfoReader(this, info, 1), bodyBuffer);
        switch (result.status) {
            // The token is the whole cookie pair. For a header "session=abc; Path=/" it is
            // "session=abc". setAuthToken caches it on the account under tildes_cookie, and the
            // same value is returned in the result bundle.
            case SUCCESS: {
                Account account = new Account(accountName, "com.drarelia.android.tildes.cookie");
                AccountManager.get(service).setAuthToken(account, "tildes_cookie", result.sessionToken);
                Bundle bundle = new Bundle();
                bundle.putString(AccountManager.KEY_ACCOUNT_NAME, accountName);
                bundle.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
                bundle.putString(AccountManager.KEY_AUTHTOKEN, result.sessionToken);
                response.onResult(bundle);
                break;
            }
            // Refused credentials and a two-factor prompt both need the user. The answer is
            // therefore the bundle from newLoginBundle for this account, not an error.
            case REFUSED:
            case TWO_FACTOR:
                response.onResult(AuthConstants.newLoginBundle(service, response, "com.drarelia.android.tildes.cookie", "tildes_cookie", accountName));
                break;
            // NO_COOKIE and OTHER end here with their status code. A 2xx without the cookie or the
            // code form reports, for example, "Credential refresh failed (HTTP 200)".
            default:
                response.onError(AccountManager.ERROR_CODE_NETWORK_ERROR, "Credential refresh failed (HTTP " + info.getHttpStatusCode() + ")");
                break;
        }
    }

    @Override
    public void onFailed(UrlRequest request, UrlResponseInfo info, CronetException error) {
        // No HTTP status is used here: the Cronet error goes to ErrorReporter, and the caller gets
        // a generic network error.
        ErrorReporter.report(error);
        response.onError(AccountManager.ERROR_CODE_NETWORK_ERROR, "Credential refresh failed");
    }
}
