package unnamed;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.URISyntaxException;

import org.chromium.net.UrlRequest;

/**
 * Logs in again with a stored account's name and password, for a new session cookie
 * (AuthConstants.getAuthToken): the login page first, then the login post.
 */
public final class RefreshRequest implements RequestBuilder {
    public final CronetRequestFactory factory;
    public final CookieHandler cookieHandler;
    public final CookieRefreshCallback callback;

    public RefreshRequest(CronetRequestFactory factory, CookieHandler cookieHandler, CookieRefreshCallback callback) {
        this.factory = factory;
        this.cookieHandler = cookieHandler;
        this.callback = callback;
    }

    @Override
    public UrlRequest build() throws IOException, URISyntaxException {
        // The token is taken from a fresh login page and is sent back in the post's csrf_token
        // field.
        String csrfToken = factory.fetchLoginCsrfToken("https://tildes.net/login", cookieHandler);
        FormField[] fields = {new FormField("username", callback.accountName), new FormField("password", callback.password), new FormField("keep", "on"), new FormField("csrf_token", csrfToken), new FormField("from_url", "")};
        // Both requests use cookieHandler, so cookies set by the login page are sent with the
        // post.
        return LoginManager.buildRequest("https://tildes.net/login", cookieHandler, callback, fields);
    }
}
