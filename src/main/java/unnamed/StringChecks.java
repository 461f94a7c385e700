package unnamed;

import android.text.TextUtils;

/**
 * Checks on the account a request was made for.
 */
public final class StringChecks {
	private StringChecks() {
	}

	/**
	 * Whether the login state a page showed goes against the account the request was made for (a
	 * page seen logged out for an account, or logged in without one); null (unknown) never does.
	 */
	public static boolean matches(String accountName, Boolean loggedIn) {
		// ("", true) and ("x", false) give true; ("x", true) and ("", false) give false.
		return loggedIn != null && loggedIn == TextUtils.isEmpty(accountName);
	}
}
