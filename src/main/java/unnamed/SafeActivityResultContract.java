package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * Kind 24: opens the login screen (launched with no input); the result is the account name of a
 * login that went through, else null. GroupsFragment builds the same contract as ResultContract(24, null, null).
 */
public final class SafeActivityResultContract extends ActivityResultContract<Object, Object> {
	public final int kind;
	public final Object first;
	public final Object second;

	public SafeActivityResultContract(int kind, Object first, Object second) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

	@Override
	public Intent createIntent(Context context, Object input) {
		// Found by class name only, so renaming or moving the login activity fails only at run
		// time.
		return new Intent().setClassName(context, "com.drarelia.android.tildes.login.cookie.CookieLoginActivity");
	}

	/**
	 * resultCode -1 is Activity.RESULT_OK.
	 */
	@Override
	public Object parseResult(int resultCode, Intent intent) {
		// a login that went through gives the account name, anything else null
		return resultCode == -1 && intent != null ? intent.getStringExtra(android.accounts.AccountManager.KEY_ACCOUNT_NAME) : null;
	}
}
