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
}
