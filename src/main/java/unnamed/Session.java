package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.drarelia.android.tildes.TildesApplication;

/**
 * Whether a user is logged in: LoginManager.saveUsername keeps the name in credentials/username.
 */
public final class Session {
	private Session() {
	}

	/**
	 * Checks only the stored name, not whether the site session is still valid.
	 */
	public static boolean isLoggedIn() {
		return hasAccount();
	}

	public static String currentAccountName() {
		// Null when no name was saved.
		return TildesApplication.instance.getSharedPreferences("credentials", 0).getString("username", null);
	}

	public static boolean hasAccount() {
		// An empty name counts as logged out, the same as a missing one.
		return !TextUtils.isEmpty(currentAccountName());
	}

	/** The app's "settings" preferences (sort, theme, list options). */
	public static SharedPreferences getPreferences() {
		return TildesApplication.instance.getSharedPreferences("settings", 0);
	}

	/** A logged-in user's default listing lives on the site, so the site's default sort is followed. */
	public static boolean shouldFollowServerSort() {
		return hasAccount();
	}
}
