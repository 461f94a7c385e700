package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

/**
 * The app's base fragment: a Fragment with a handler on the main thread for posted view work. A
 * DialogFragment, since GroupsFragment and LinkDialogFragment are also shown as dialogs.
 */
public abstract class BaseFragment extends DialogFragment {
	public final Handler handler = new Handler(Looper.getMainLooper());

	/** Shown to the user or not any more: resumed or paused, shown or hidden. Screens hook their menus here. */
	public void onUserVisibleChanged(boolean visible) {
	}

	@Override
	public void onResume() {
		super.onResume();
		// Visible only if not hidden at resume. A hidden fragment reports visible later through
		// onHiddenChanged.
		onUserVisibleChanged(!isHidden());
	}

	@Override
	public void onPause() {
		// Always reported invisible on pause, whatever the hidden state, and before super.onPause
		// runs.
		onUserVisibleChanged(false);
		super.onPause();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Showing a paused fragment does not make it visible; onResume reports that later.
		onUserVisibleChanged(!hidden && isResumed());
	}
}
