/*
 * Android account authenticator for cookie sign-in: it returns cached auth tokens, refreshes them
 * from a stored password, and falls back to a login screen. getAuthToken first peeks the
 * AccountManager token cache. It then reads the password through getStoredPassword, which decrypts
 * it with decryptPassword and rewrites legacy records into the "v2:" form. A stored password
 * starts an asynchronous cookie refresh that answers through the authenticator response.
 * Decryption failures lead either to a temporary error or to the login intent built by
 * newLoginBundle; the user-data key v2_decrypt_fail_at, shared by these methods, times keystore
 * failures.
 */
package unnamed;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.login.cookie.CookieAuthenticatorService;
import com.drarelia.android.tildes.login.cookie.CookieLoginActivity;

import java.net.CookieManager;

public final class AuthConstants extends AbstractAccountAuthenticator {

    public static final int STORAGE_VERSION = 0;
    /**
     * Service context used for AccountManager access, string resources and the login intent; it is
     * also passed to the superclass.
     */
    public final CookieAuthenticatorService service;

    public AuthConstants(CookieAuthenticatorService cookieAuthenticatorService) {
        super(cookieAuthenticatorService);
        this.service = cookieAuthenticatorService;
    }

    /**
     * Decrypts a stored password in either record format. A value starting with "v2:" goes whole
     * to a keystore task run under CryptoUtils.runWithTimeout. Any other value is a v1 record,
     * decoded from Base64 together with the account's "key" and "iv" user data. Failures become
     * AuthException code 1 for v2 and code 2 for v1, and getAuthToken uses that code to pick its
     * recovery. The outer catch rethrows them unchanged through sneakyThrow, so callers receive
     * them without a declaration.
     */
    public static String decryptPassword(AccountManager accountManager, Account account, String password) {
        try {
            if (password.startsWith("v2:")) {
                try {
                    // Declare the checked exceptions handled below.
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    if (false) {
                        throw (AuthException) null;
                    }
                    return (String) CryptoUtils.runWithTimeout(new KeystoreCipherTask(password, 0));
                } catch (InterruptedException e) {
                    // Restores the interrupt flag that catching InterruptedException cleared, so
                    // code further up the stack can still see it.
                    Thread.currentThread().interrupt();
                    throw new AuthException(1, "v2 decrypt interrupted", e);
                } catch (AuthException e2) {
                    // An AuthException from the task is rethrown as is; without this catch the
                    // generic one below would rewrap it and its code would be lost.
                    throw e2;
                } catch (Exception e3) {
                    throw new AuthException(1, "v2 decrypt failed or timed out", e3);
                }
            }
            String userData = accountManager.getUserData(account, "key");
            String userData2 = accountManager.getUserData(account, "iv");
            // Both v1 fields are required; a record missing either is reported as a v1 failure
            // instead of reaching the decoder.
            if (userData == null || userData2 == null) {
                throw new AuthException(2, "Incomplete v1 credential record", null);
            }
            try {
                // Password, key and iv are all Base64 text, decoded with flag 2 (Base64.NO_WRAP).
                return CryptoUtils.decryptLegacy(Base64.decode(password, 2), Base64.decode(userData, 2), Base64.decode(userData2, 2));
            } catch (Exception e4) {
                throw new AuthException(2, "v1 decrypt failed", e4);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds the AccountManager result that asks the caller to start CookieLoginActivity. The
     * intent carries the account type, the auth type and the response to answer, and it goes into
     * the bundle under "intent". The account name is added only when non-null: addAccount passes
     * null for a fresh sign-in, while getAuthToken passes the existing name for a repeat login.
     */
    public static Bundle newLoginBundle(Context context, AccountAuthenticatorResponse accountAuthenticatorResponse, String accountType, String authType, String accountName) {
        Intent intent = new Intent(context, CookieLoginActivity.class);
        intent.putExtra("com.drarelia.android.tildes.ARG_ACCOUNT_TYPE", accountType);
        intent.putExtra("com.drarelia.android.tildes.ARG_AUTH_TYPE", authType);
        intent.putExtra("accountAuthenticatorResponse", accountAuthenticatorResponse);
        if (accountName != null) {
            intent.putExtra("com.drarelia.android.tildes.ARG_ACCOUNT_NAME", accountName);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("intent", intent);
        return bundle;
    }

    /**
     * Returns the decrypted password, or null when the account has none; decryption errors
     * propagate as AuthException. A v2 record clears any earlier keystore-failure timestamp, since
     * decryption just worked. A v1 record is re-encrypted with CryptoUtils.encrypt and its key and
     * iv are removed, so the next call takes the v2 path. If that rewrite throws, the error is
     * reported and the plaintext is still returned.
     */
    public static String getStoredPassword(AccountManager accountManager, Account account) {
        String password = accountManager.getPassword(account);
        if (password == null) {
            return null;
        }
        String decryptedPassword = decryptPassword(accountManager, account, password);
        if (password.startsWith("v2:")) {
            accountManager.setUserData(account, "v2_decrypt_fail_at", null);
            return decryptedPassword;
        }
        // Re-store a legacy record in the current format.
        try {
            accountManager.setPassword(account, CryptoUtils.encrypt(decryptedPassword));
            accountManager.setUserData(account, "key", null);
            accountManager.setUserData(account, "iv", null);
            accountManager.setUserData(account, "v2_decrypt_fail_at", null);
        } catch (Exception e) {
            ErrorReporter.report(e);
            DebugFlags.instance.getClass();
            Log2.d(new Object[0]);
        }
        return decryptedPassword;
    }

    @Override
    public final Bundle addAccount(AccountAuthenticatorResponse accountAuthenticatorResponse, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) {
        // Always answers with the login intent and no account name.
        return newLoginBundle(this.service, accountAuthenticatorResponse, accountType, authTokenType, null);
    }

    @Override
    public final Bundle confirmCredentials(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, Bundle options) {
        return null;
    }

    @Override
    public final Bundle editProperties(AccountAuthenticatorResponse accountAuthenticatorResponse, String accountType) {
        return null;
    }

    /**
     * Resolves a token in three stages. A non-empty cached token is returned at once. Otherwise a
     * stored password starts a background cookie refresh and null is returned, which tells
     * AccountManager that the answer will arrive later through the response held by the callback.
     * With no stored password the result is error code 9, AccountManager's bad-authentication
     * code. The catch blocks below map decryption errors and other failures.
     */
    @Override
    public final Bundle getAuthToken(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String authTokenType, Bundle options) {
        final CookieAuthenticatorService cookieAuthenticatorService = this.service;
        AccountManager accountManager = AccountManager.get(cookieAuthenticatorService);
        String cachedToken = accountManager.peekAuthToken(account, authTokenType);
        // TextUtils.isEmpty treats both null and "" as missing, so an empty cached token also
        // leads to a refresh.
        if (!TextUtils.isEmpty(cachedToken)) {
            Bundle result = new Bundle();
            result.putString("authAccount", account.name);
            result.putString("accountType", account.type);
            result.putString("authtoken", cachedToken);
            return result;
        }
        try {
            // Declares the checked exception handled below.
            if (false) {
                throw (AuthException) null;
            }
            String storedPassword = getStoredPassword(accountManager, account);
            if (storedPassword != null) {
                String accountName = account.name;
                CookieManager cookieManager = new CookieManager();
                CronetRequestFactory requestFactory = CronetRequestFactory.getInstance();
                CookieRefreshCallback callback = new CookieRefreshCallback(this.service, cookieManager, accountName, storedPassword, accountAuthenticatorResponse);
                requestFactory.getClass();
                RefreshRequest request = new RefreshRequest(requestFactory, cookieManager, callback);
                // The request is wrapped with its callback and run on AppExecutors.background, so
                // this call returns without waiting for the network.
                DispatchRunnable task = new DispatchRunnable(29, request, callback);
                AppExecutors.background.execute(task);
                return null;
            }
        } catch (AuthException e) {
            int errorCode = e.errorCode;
            // Code 2 marks an unreadable v1 record; it skips the keystore grace period below and
            // goes straight to the login intent.
            boolean legacyFailure = errorCode == 2;
            if (!legacyFailure) {
                // Keystore failures are reported as temporary for up to a minute after the first one.
                long now = System.currentTimeMillis();
                String userData = accountManager.getUserData(account, "v2_decrypt_fail_at");
                // -1 means no failure is recorded. Long.parseLong throws NumberFormatException on
                // null or malformed data, which leaves the value at -1.
                long failedAt = -1;
                try {
                    failedAt = Long.parseLong(userData);
                } catch (RuntimeException ignored) {
                }
                // A failure counts as temporary while none is recorded, while the clock reads
                // earlier than the stored time, or while at most 60000 ms have passed. The
                // timestamp is written only in the first two cases, so the window counts from the
                // first failure. Example: a first failure at 1000 stores 1000; a failure at 30000
                // is still temporary; one at 70000 comes 69000 ms later and falls through to
                // login.
                if (failedAt < 0 || now < failedAt || now - failedAt <= 60000) {
                    if (failedAt < 0 || now < failedAt) {
                        accountManager.setUserData(account, "v2_decrypt_fail_at", Long.toString(now));
                    }
                    DebugFlags.instance.getClass();
                    Log2.d(new Object[0]);
                    Bundle result = new Bundle();
                    // Code 3 is AccountManager's network-error code.
                    result.putInt("errorCode", 3);
                    result.putString("errorMessage", "Keystore temporarily unavailable");
                    return result;
                }
            }
            // This point is reached after the window has passed, or for any v1 failure. Clearing
            // the timestamp lets a later keystore failure start a new window. Only keystore
            // failures go to ErrorReporter. The user is then asked to sign in again with the fixed
            // cookie account type and auth type, with this account's name filled in.
            accountManager.setUserData(account, "v2_decrypt_fail_at", null);
            if (!legacyFailure) {
                ErrorReporter.report(e);
            }
            DebugFlags.instance.getClass();
            Log2.d(new Object[0]);
            return newLoginBundle(cookieAuthenticatorService, accountAuthenticatorResponse, "com.drarelia.android.tildes.cookie", "tildes_cookie", account.name);
        } catch (Exception e2) {
            ErrorReporter.report(e2);
            DebugFlags.instance.getClass();
            Log2.d(new Object[0]);
            Bundle result = new Bundle();
            result.putInt("errorCode", 3);
            result.putString("errorMessage", "Credential refresh temporarily failed");
            return result;
        }
        // Reached only when no password is stored for the account.
        Bundle result = new Bundle();
        result.putInt("errorCode", 9);
        result.putString("errorMessage", "Auth token not found");
        return result;
    }

    @Override
    public final String getAuthTokenLabel(String authTokenType) {
        // Every token type gets the same label; the argument is not used.
        return this.service.getString(R.string.auth_token_label);
    }

    @Override
    public final Bundle hasFeatures(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String[] features) {
        return null;
    }

    @Override
    public final Bundle updateCredentials(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String authTokenType, Bundle options) {
        return null;
    }

    // Lets checked exceptions pass through without being declared.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
