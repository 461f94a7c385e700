package com.drarelia.android.tildes.login.cookie;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.AuthConstants;

/**
 * Hands the Tildes cookie account authenticator (account type com.drarelia.android.tildes.cookie)
 * to the system's AccountManager.
 */
public final class CookieAuthenticatorService extends Service {
    private AuthConstants authenticator;

    @Override
    public void onCreate() {
        super.onCreate();
        authenticator = new AuthConstants(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind returns the binder of the one authenticator built in onCreate.
        return authenticator.getIBinder();
    }
}
