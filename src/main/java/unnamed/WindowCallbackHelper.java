/*
 * Static pass-throughs that call the Window.Callback overloads taking a SearchEvent or an
 * ActionMode type and return their results unchanged.
 */
package unnamed;

import android.view.ActionMode;
import android.view.SearchEvent;
import android.view.Window;

public abstract class WindowCallbackHelper {
	public static boolean dispatchSearchRequested(Window.Callback callback, SearchEvent searchEvent) {
		return callback.onSearchRequested(searchEvent);
	}

	public static ActionMode dispatchWindowStartingActionMode(Window.Callback callback, ActionMode.Callback callback2, int i) {
		return callback.onWindowStartingActionMode(callback2, i);
	}
}
