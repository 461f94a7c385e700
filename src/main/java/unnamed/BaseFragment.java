package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * The app's base fragment. Some of its subclasses are shown as dialogs (the link and labels
 * dialogs call dismiss()), so it is a dialog fragment; added to a container it acts as a plain
 * fragment. Its handler posts view work on the main thread.
 */
public abstract class BaseFragment extends AppCompatDialogFragment {
	public final Handler handler = new Handler(Looper.getMainLooper());
}
