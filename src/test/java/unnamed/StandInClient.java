package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Plain HTTP to the stand-in server for the tests' own setup and checks: it keeps the session cookie. */
final class StandInClient {
    final String server;
    String session;

    StandInClient(String server) {
        this.server = server;
    }

    String http(String method, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server + path).openConnection();
        c.setRequestMethod(method);
        // The first request goes without a cookie; every later one sends the session kept from an
        // earlier reply.
        if (session != null) c.setRequestProperty("Cookie", session);
        if (form != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Only the "name=value" part before the first ';' is kept, so attributes such as Path are
        // never sent back. A reply without Set-Cookie leaves the earlier session as it was.
        String setCookie = c.getHeaderField("Set-Cookie");
        if (setCookie != null) session = setCookie.split(";")[0];
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Replies of 400 and up are read from the error stream, so a refused request still returns
        // its page for the test to check.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            in.transferTo(out);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    /** Logs in through the login form (its CSRF token first) and returns the session cookie. */
    String logIn(String username, String password) throws Exception {
        // If the page holds no csrftoken meta tag, replaceAll matches nothing and the whole page
        // comes back as the token.
        String csrf = http("GET", "/login", null).replaceAll("(?s).*name=\"csrftoken\" content=\"([^\"]+)\".*", "$1");
        // The values go into the form unencoded, so they must hold no '&', '=' or '%'.
        http("POST", "/login", "username=" + username + "&password=" + password + "&csrf_token=" + csrf);
        return session;
    }

    /**
     * Logs in on the stand-in and hands the app that login as it keeps one: the account with its
     * session cookie, the saved name, and the CSRF token of a page loaded logged in (the front page).
     */
    void logInApp(String username, String password) throws Exception {
        // The login has to run first: session holds the new cookie only after it.
        logIn(username, password);
        Context context = RuntimeEnvironment.getApplication();
        Account account = new Account(username, "com.drarelia.android.tildes.cookie");
        AccountManager.get(context).addAccountExplicitly(account, null, null);
        AccountManager.get(context).setAuthToken(account, "tildes_cookie", session);
        context.getSharedPreferences("credentials", 0).edit().putString("username", username).commit();
        // The front page is fetched with the session cookie, so the token recorded belongs to this
        // login and not to the logged-out login page.
        SessionCookies.getInstance().recordLogin(Tracker.getInstance().generation, username, true,
                http("GET", "/", null).replaceAll("(?s).*name=\"csrftoken\" content=\"([^\"]+)\".*", "$1"));
    }
}
