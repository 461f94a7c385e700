package unnamed;

import android.text.TextUtils;

import com.drarelia.android.tildes.TildesApplication;

/**
 * Whether a user is logged in: LoginManager.saveUsername keeps the name in credentials/username.
 */
public final class Session {
	private Session() {
	}

	public static boolean isLoggedIn() {
		return !TextUtils.isEmpty(TildesApplication.instance.getSharedPreferences("credentials", 0).getString("username", null));
	}
}
