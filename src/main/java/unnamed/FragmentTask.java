package unnamed;

import android.view.View;

/**
 * Kind 1, posted when a page starts or finishes loading: the progress bar shows while the
 * browser is loading.
 */
public final class FragmentTask implements Runnable {
    public final WebBrowserFragment fragment;
    public final int kind;

    public FragmentTask(WebBrowserFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        // This runs later from a post, so the bar may not be set by then.
        if (fragment.progressBar != null) {
            fragment.progressBar.setVisibility(fragment.loading ? View.VISIBLE : View.GONE);
        }
    }
}
