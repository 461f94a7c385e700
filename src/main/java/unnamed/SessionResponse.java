package unnamed;

/**
 * The session state a page's JSON carries: logged_out (null when the page does not say) and the
 * page's CSRF token.
 */
public interface SessionResponse {
    /**
     * Null means the page did not say; true means it showed a logged-out user.
     */
    Boolean getLoggedOut();

    /**
     * A null token passed to SessionCookies.recordLogin leaves the recorded one in place.
     */
    String getCsrfToken();
}
