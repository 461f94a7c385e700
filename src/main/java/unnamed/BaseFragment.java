package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

/**
 * The app's base fragment: a Fragment with a handler on the main thread for posted view work. It is
 * a DialogFragment, as the labels and link dialogs show and dismiss themselves; added to a container
 * (the list panes) it shows no dialog.
 */
public abstract class BaseFragment extends DialogFragment {
	public final Handler handler = new Handler(Looper.getMainLooper());
}
