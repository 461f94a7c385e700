package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Kind 0: closes the fragment's activity (the browser without a WebView).
 */
public final class FinishRunnable implements Runnable {
    public final Fragment fragment;
    public final int kind;

    public FinishRunnable(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The fragment may no longer be attached to an activity when this runs. In that case there
        // is nothing to finish.
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
