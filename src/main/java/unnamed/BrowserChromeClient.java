/*
 * Passes the WebView's load progress and fullscreen requests to WebBrowserFragment, which owns the
 * progress bar, the custom view container and the rotation toggle. A view shown by
 * onShowCustomView is kept in the fragment with its callback until onHideCustomView removes it and
 * reports it hidden.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.ProgressBar;

/**
 * The in-app browser's chrome client: the page's load progress in the progress bar, and a page's
 * fullscreen view (a video) shown over the page in the fragment's custom view container.
 */
public final class BrowserChromeClient extends WebChromeClient {
    public final WebBrowserFragment fragment;

    public BrowserChromeClient(WebBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(android.webkit.WebView view, int newProgress) {
        ProgressBar progressBar = fragment.progressBar;
        if (progressBar != null) {
            // Leaves indeterminate mode so the 0 to 100 value is drawn.
            progressBar.setIndeterminate(false);
            progressBar.setProgress(newProgress);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Only one custom view at a time, and none without a container: otherwise the request is
        // declined at once by reporting the view hidden.
        if (fragment.customView != null || fragment.customViewContainer == null) {
            callback.onCustomViewHidden();
            return;
        }
        fragment.customView = view;
        fragment.customViewCallback = callback;
        fragment.customViewContainer.addView(view);
        fragment.customViewContainer.setVisibility(View.VISIBLE);
        fragment.updateRotationToggle(true);
    }

    @Override
    public void onHideCustomView() {
        if (fragment.customView == null) {
            return;
        }
        if (fragment.customViewContainer != null) {
            fragment.customViewContainer.removeView(fragment.customView);
            fragment.customViewContainer.setVisibility(View.GONE);
        }
        // Cleared even when the container is gone, so a later onShowCustomView is not declined.
        fragment.customView = null;
        if (fragment.customViewCallback != null) {
            // Dropped after use, so the page is told at most once that the view was hidden.
            fragment.customViewCallback.onCustomViewHidden();
            fragment.customViewCallback = null;
        }
        fragment.updateRotationToggle(false);
    }
}
