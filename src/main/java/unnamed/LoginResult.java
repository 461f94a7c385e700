package unnamed;

/**
 * What a login or two-factor answer means (CryptoUtils.checkSessionCookiePresence); the order of
 * Status is the one CookieLoginCallback switches on.
 */
public final class LoginResult {
    /**
     * Reordering these constants changes the cases CookieLoginCallback switches on.
     */
    public enum Status { SUCCESS, REFUSED, TWO_FACTOR, NO_COOKIE, OTHER }

    public final Status status;
    /** The session cookie as a Cookie header value ("session=..."), on success. */
    public final String sessionToken;

    public LoginResult(Status status, String sessionToken) {
        this.status = status;
        this.sessionToken = sessionToken;
    }
}
