package unnamed;

import androidx.activity.result.ActivityResultCallback;

/**
 * Result of the login screen opened from a list (kind 3): nothing to do here, a login arrives
 * as a LoginEvent.
 */
public final class ActivityResultHandler implements ActivityResultCallback<Object> {
	public final int kind;

	public ActivityResultHandler(int kind) {
		this.kind = kind;
	}

	@Override
	public void onActivityResult(Object result) {
	}
}
