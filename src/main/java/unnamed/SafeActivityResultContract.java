package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * Kind 24: opens the login screen (launched with no input); the result is the activity's result
 * code. GroupsFragment builds the same contract as ResultContract(24, null, null).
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
		return new Intent().setClassName(context, "com.drarelia.android.tildes.login.cookie.CookieLoginActivity");
	}

	@Override
	public Object parseResult(int resultCode, Intent intent) {
		return resultCode;
	}
}
