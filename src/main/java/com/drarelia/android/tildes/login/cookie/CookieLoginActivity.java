package com.drarelia.android.tildes.login.cookie;

import android.accounts.AccountManager;
import android.os.Bundle;

import java.net.CookieManager;

import unnamed.AccountAuthenticatorActivity;
import unnamed.ClickDispatcher;
import unnamed.CookieLoginBinding;
import unnamed.PasswordToggleHolder;

/**
 * The login screen of the Tildes cookie account: username and password, then the two-factor
 * code when the site asks for it. Opened by the account authenticator (add account, or a token
 * that can not be renewed) and by the app's log-in prompts; it answers with the account name,
 * type and session token.
 */
public final class CookieLoginActivity extends AccountAuthenticatorActivity {
    /** The login page; the login form is posted back to it. */
    public final String url = "https://tildes.net/login";
    /** The site's cookies of this login (the anonymous session the login and two-factor posts carry). */
    public final CookieManager cookieManager = new CookieManager();
    /** The request state the login callbacks are made with. */
    public final Object callbackState = new Object();
    public AccountManager accountManager;
    public CookieLoginBinding binding;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        accountManager = AccountManager.get(this);
        binding = CookieLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        // When the caller names an account, its name is prefilled; without the extra the field
        // stays as the layout has it.
        String accountName = getIntent().getStringExtra("com.drarelia.android.tildes.ARG_ACCOUNT_NAME");
        if (accountName != null) {
            binding.usernameInput.setText(accountName);
        }
        // Both click listeners are ClickDispatcher instances, told apart by the first argument; 3
        // targets this activity and 10 the password toggle holder.
        binding.loginButton.setOnClickListener(new ClickDispatcher(3, this));
        binding.showPassword.setOnClickListener(new ClickDispatcher(10, new PasswordToggleHolder(binding.passwordInput, binding.showPassword)));
    }
}
