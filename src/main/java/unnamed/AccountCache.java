package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;

import com.drarelia.android.tildes.TildesApplication;

/**
 * The logged-in cookie account, looked up once and kept until the accounts change.
 */
public final class AccountCache {
    private static final AccountCache INSTANCE = new AccountCache();

    private Account account;
    private boolean loaded;

    public static AccountCache getInstance() {
        return INSTANCE;
    }

    public synchronized Account getAccount() {
        if (!loaded) {
            Account[] accounts = AccountManager.get(TildesApplication.instance).getAccountsByType("com.drarelia.android.tildes.cookie");
            account = accounts.length > 0 ? accounts[0] : null;
            loaded = true;
        }
        return account;
    }

    public synchronized void invalidate() {
        account = null;
        loaded = false;
    }
}
