package unnamed;

import android.view.View;

/**
 * View transitions.
 */
public final class Transitions {
	private Transitions() {
	}

	/** Fades the view in over the given time, as after its layout changed. */
	public static void fadeLayout(View view, long duration) {
		// Alpha is set to zero first, so the fade always starts from invisible, even
		// mid-animation.
		view.setAlpha(0f);
		view.animate().alpha(1f).setDuration(duration);
	}
}
