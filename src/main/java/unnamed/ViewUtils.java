/*
 * Changes only a view's top padding and keeps its left, right and bottom padding as they were.
 */
package unnamed;

import android.view.View;

/**
 * View helpers.
 */
public final class ViewUtils {
	private ViewUtils() {
	}

	public static void setPaddingTop(View view, int top) {
		view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
	}
}
