/*
 * Keeps, in one shared instance, the account name, login state and CSRF token last recorded from a
 * page. The fields are volatile, so a thread reading them sees the latest write.
 */
package unnamed;

import java.io.IOException;
import java.net.URISyntaxException;

/**
 * The session's login state and CSRF token as the last page loaded showed them.
 */
public final class SessionCookies {
	private static final SessionCookies INSTANCE = new SessionCookies();

	private volatile String csrfToken;
	public volatile Boolean loggedIn;
	public volatile String accountName;

	public static SessionCookies getInstance() {
		return INSTANCE;
	}

	public String getCsrfToken() throws InterruptedException, URISyntaxException, IOException {
		return csrfToken;
	}

	public void recordLogin(int generation, String accountName, Boolean loggedIn, String csrfToken) {
		// A call carrying any generation but Tracker's current one changes nothing.
		if (generation != Tracker.getInstance().generation) return;
		this.accountName = accountName;
		this.loggedIn = loggedIn;
		// A null token keeps the previous one, while the name and login state are always replaced.
		if (csrfToken != null) {
			this.csrfToken = csrfToken;
		}
	}
}
