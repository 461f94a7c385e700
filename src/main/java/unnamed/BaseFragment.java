package unnamed;

import androidx.fragment.app.DialogFragment;

/**
 * The app's fragment base, a dialog-capable fragment: the list fragments show as panes, the
 * labels and link dialogs as dialogs (show/dismiss).
 */
public class BaseFragment extends DialogFragment {
}
