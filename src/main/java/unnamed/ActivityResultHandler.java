package unnamed;

import androidx.activity.result.ActivityResultCallback;

/**
 * Result of the login screen opened from a list (kind 3): a login that went through saves the
 * account's name (LoginManager.saveUsername), which posts the LoginEvent the screens reload on.
 */
public final class ActivityResultHandler implements ActivityResultCallback<Object> {
	public final int kind;

	public ActivityResultHandler(int kind) {
		this.kind = kind;
	}

	@Override
	public void onActivityResult(Object result) {
		// A null result saves nothing; any other result has to be the account name as a String.
		if (result != null) {
			LoginManager.saveUsername((String) result);
		}
	}
}
