package unnamed;

import android.accounts.Account;

/**
 * The logged-in cookie account as last looked up; dropped when the account's credentials change.
 */
public final class AccountCache {
    private static final AccountCache INSTANCE = new AccountCache();

    /**
     * Volatile so that a lookup on one thread is seen by the others; null means look the account
     * up again.
     */
    public volatile Account account;

    public static AccountCache getInstance() {
        return INSTANCE;
    }

    public void invalidate() {
        account = null;
    }
}
