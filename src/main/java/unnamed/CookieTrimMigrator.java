package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

/**
 * Upgrade step (kind 1) from versions before 1006000, which could keep several cookie accounts:
 * every account of the app's type except the logged-in user's ("credentials"/"username") is
 * removed.
 */
public final class CookieTrimMigrator implements Runnable {

    public final Context context;
    public final int kind;

    public CookieTrimMigrator(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        // With no logged-in user the name is null, equals never matches, and every cookie account
        // is removed.
        String username = context.getSharedPreferences("credentials", Context.MODE_PRIVATE)
                .getString("username", null);
        AccountManager accountManager = AccountManager.get(context);
        for (Account account : accountManager.getAccountsByType("com.drarelia.android.tildes.cookie")) {
            if (!account.name.equals(username)) {
                // Removed without asking the user; this works only for accounts of this app's own
                // authenticator.
                accountManager.removeAccountExplicitly(account);
            }
        }
    }
}
