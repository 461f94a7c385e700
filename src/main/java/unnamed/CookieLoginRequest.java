/*
 * Builds the login POST. build first loads the login page synchronously through
 * CronetRequestFactory, using the same cookie handler, to get the session cookie and the CSRF
 * token. It then passes the form to LoginManager.buildRequest, so the cookie from that page
 * travels with the post. build blocks the calling thread until the page has loaded.
 */
package unnamed;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.URISyntaxException;

import org.chromium.net.UrlRequest;

/**
 * The login post: loads the login page first (session cookie and CSRF token), then posts the
 * username and password to it.
 */
public final class CookieLoginRequest implements RequestBuilder {
    public final String username;
    public final String password;
    public final String url;
    public final CookieHandler cookieHandler;
    public final RequestCallback callback;

    public CookieLoginRequest(String username, String password, String url, CookieHandler cookieHandler, RequestCallback callback) {
        this.username = username;
        this.password = password;
        this.url = url;
        this.cookieHandler = cookieHandler;
        this.callback = callback;
    }

    @Override
    public UrlRequest build() throws IOException, URISyntaxException {
        // The fetch throws IOException if it fails or the page does not answer 200, and in that
        // case no post is built.
        String csrfToken = CronetRequestFactory.getInstance().fetchLoginCsrfToken(url, cookieHandler);
        // The form has five fields: the username and password, keep set to "on", the token read
        // from the page, and an empty from_url.
        FormField[] fields = {new FormField("username", username), new FormField("password", password), new FormField("keep", "on"), new FormField("csrf_token", csrfToken), new FormField("from_url", "")};
        return LoginManager.buildRequest(url, cookieHandler, callback, fields);
    }
}
