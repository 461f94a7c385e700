package unnamed;

import android.content.Context;
import android.webkit.WebView;

/**
 * The in-app browser's WebView; it knows the fragment showing it (null once the view is torn down).
 */
public final class BrowserWebView extends WebView {
    public WebBrowserFragment fragment;

    public BrowserWebView(Context context) {
        super(context);
    }

    /**
     * Set while a fragment shows this view and null after teardown, so readers must check for
     * null.
     */
    public void setWebBrowserFragment(WebBrowserFragment fragment) {
        this.fragment = fragment;
    }
}
