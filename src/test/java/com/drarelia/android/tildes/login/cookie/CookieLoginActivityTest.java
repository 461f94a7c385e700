/*
 * Drives CookieLoginActivity against a TildesServer started once for the class, whose address goes
 * in the tildes.server system property. The submit helper installs AndroidKeyStoreStandIn, builds
 * the activity, fills both fields and clicks login. The await helper polls for up to 15 s, idling
 * the main looper. The tests cover field validation, a refused password that creates no account,
 * and a login that stores the cookie and password. They also check that logout removes the stored
 * data, and that two-factor asks for a code.
 */
package com.drarelia.android.tildes.login.cookie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.function.BooleanSupplier;

import keystorestandin.AndroidKeyStoreStandIn;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import tildesserver.TildesServer;
import unnamed.LoginManager;
import unnamed.LogoutClickListener;

@RunWith(RobolectricTestRunner.class)
public class CookieLoginActivityTest {
    @BeforeClass
    public static void server() throws Exception {
        System.setProperty("tildes.server", TildesServer.start(0));
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // A 15-second deadline; once it passes, the assert fails with "timed out".
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private static CookieLoginActivity submit(String username, String password) {
        // Installed before each activity is built, since every test path goes through submit.
        AndroidKeyStoreStandIn.install();
        CookieLoginActivity activity = Robolectric.buildActivity(CookieLoginActivity.class).setup().get();
        activity.binding.usernameInput.setText(username);
        activity.binding.passwordInput.setText(password);
        activity.binding.loginButton.performClick();
        return activity;
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() throws Exception {
        // A username of a single space gets the same error as an empty one, so the check is on
        // trimmed input.
        CookieLoginActivity activity = submit(" ", "");
        assertEquals("Username is required", activity.binding.usernameInput.getError().toString());
        assertEquals("Password is required", activity.binding.passwordInput.getError().toString());

        submit("alice", "wrong");
        // The refusal arrives asynchronously, so the test waits for the first toast before reading
        // its text.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Incorrect username or password", ShadowToast.getTextOfLatestToast());
        // A failed login must leave no account behind.
        assertEquals(0, AccountManager.get(activity).getAccounts().length);
    }

    @Test
    public void loginStoresTheAccountAndItsCookieAndLogoutRemovesThem() throws Exception {
        CookieLoginActivity activity = submit("alice", "correct-horse");
        // The activity finishing is the sign of a successful login.
        await(activity::isFinishing);
        AccountManager accounts = AccountManager.get(activity);
        Account account = new Account("alice", "com.drarelia.android.tildes.cookie");
        assertTrue(accounts.peekAuthToken(account, "tildes_cookie").startsWith("session="));
        // The stored password carries a "v2:" prefix, so it is not kept as the typed text.
        assertTrue(accounts.getPassword(account).startsWith("v2:"));
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(activity).getResultCode());

        // Saving the username first lets the test see logout clear it.
        LoginManager.saveUsername("alice");
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("alice", context.getSharedPreferences("credentials", 0).getString("username", null));
        // The listener ignores neither argument visibly; here it gets a null dialog and index 0.
        new LogoutClickListener().onClick(null, 0);
        await(() -> accounts.getAccounts().length == 0);
        await(() -> "Logged out".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(context.getSharedPreferences("credentials", 0).getString("username", null));
    }

    @Test
    public void twoFactorAsksForTheCode() throws Exception {
        CookieLoginActivity activity = submit("bob", "hunter22");
        // The first submit reveals the code field; the same login button then sends the code.
        await(() -> activity.binding.cookieLayout.getVisibility() == View.VISIBLE);
        activity.binding.cookieInput.setText("123456");
        activity.binding.loginButton.performClick();
        await(activity::isFinishing);
        Account account = new Account("bob", "com.drarelia.android.tildes.cookie");
        assertTrue(AccountManager.get(activity).peekAuthToken(account, "tildes_cookie").startsWith("session="));
    }
}
