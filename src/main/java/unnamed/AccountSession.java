package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;

import com.drarelia.android.tildes.TildesApplication;

/**
 * The logged-in session: the cookie account with its password and session token.
 */
public final class AccountSession {
    private AccountSession() {
    }

    /** Ends the session: removes the cookie accounts (password and token with them). */
    public static void clear() {
        AccountManager accountManager = AccountManager.get(TildesApplication.instance);
        // Every account of the cookie type is removed, not only the current one.
        for (Account account : accountManager.getAccountsByType("com.drarelia.android.tildes.cookie")) {
            accountManager.removeAccountExplicitly(account);
        }
        // The cache is dropped after removal, so a later lookup can not return a removed account.
        AccountCache.getInstance().invalidate();
    }
}
