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
		view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
	}
}
