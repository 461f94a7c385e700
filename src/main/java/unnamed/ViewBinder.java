package unnamed;

import android.view.HapticFeedbackConstants;
import android.view.View;

/**
 * View helpers of the list rows.
 */
public final class ViewBinder {
	private ViewBinder() {
	}

	/** The short vibration of a tap that starts an action. */
	public static void performFeedback(View view) {
		// The boolean result is ignored. With haptics turned off in system settings, nothing is
		// felt.
		view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
	}

	/** Demo mode (off unless set): requests go to fixed sample ids instead of the real ones. */
	public static volatile boolean demoMode;

	/**
	 * Read without locking; volatile makes a change visible on any thread.
	 */
	public static boolean isDemoMode() {
		return demoMode;
	}
}
