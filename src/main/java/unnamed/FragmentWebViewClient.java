/*
 * Drives a browser fragment's web view by routing clicked links and keeping the fragment's state
 * in step with page events. That state covers the loading flag, the load counter, the current URI
 * and the action-bar title. On newer releases it also forces a white background. onPageStarted and
 * onPageFinished set or clear loading, refresh the options menu and post a FragmentTask so the
 * fragment can react. shouldOverrideUrlLoading blocks intent and market links, then defers to
 * handleUrl.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;


public final class FragmentWebViewClient extends WebViewClient {
    /**
     * Uptime in milliseconds of the last tap. handleUrl reads it so that one custom scheme opens
     * only within one second of that tap. This class never sets it.
     */
    public long lastTapTime;
    public final WebBrowserFragment fragment;
    public final Context context;

    public FragmentWebViewClient(WebBrowserFragment webBrowserFragment, Context context) {
        this.fragment = webBrowserFragment;
        this.context = context;
    }

    /**
     * Returns true when the URL is consumed here and false when the web view should load it. Every
     * URL whose scheme is non-empty and not http or https is consumed. Two such schemes launch the
     * matching app and fall back to its store page. One does so only within a second of the last
     * tap, and any other is dropped. A URL with no scheme is handled like a web URL. It goes to
     * the in-app handler only when the host is one of two site hosts and classifyUrl returns
     * non-zero. Null and other web URLs return false.
     */
    public final boolean handleUrl(WebView webView, String url) {
        if (url != null) {
            Uri uri = Uri.parse(url);
            boolean isHttp = "http".equals(uri.getScheme());
            Context context = this.context;
            if (!isHttp && !"https".equals(uri.getScheme()) && !TextUtils.isEmpty(uri.getScheme())) {
                if (!"imgur".equals(uri.getScheme())) {
                    if ("twitter".equals(uri.getScheme())) {
                        try {
                            Endpoints.launchUri(context, uri);
                            return true;
                        } catch (ActivityNotFoundException unused) {
                            StoreUtils.openStorePage(context, "com.twitter.android");
                            return true;
                        }
                    }
                    if (!"spotify".equals(uri.getScheme())) {
                        return true;
                    }
                    try {
                        Endpoints.launchUri(context, uri);
                        return true;
                    } catch (ActivityNotFoundException unused2) {
                        StoreUtils.openStorePage(context, "com.spotify.music");
                        return true;
                    }
                }
                // For example, a tap at uptime 5000 ms and a load at 5800 ms gives 800, so the app
                // is launched. At 6200 ms the gap is 1200 and the link is swallowed without
                // opening anything.
                if (SystemClock.uptimeMillis() - this.lastTapTime <= 1000) {
                    try {
                        Endpoints.launchUri(context, uri);
                    } catch (ActivityNotFoundException unused3) {
                        StoreUtils.openStorePage(context, "com.imgur.mobile");
                    }
                }
                return true;
            }
            String host = uri.getHost();
            if ("tildes.net".equals(host) || "tild.es".equals(host)) {
                int urlType = TildesUrlPatterns.classifyUrl(uri);
                if (urlType != 0) {
                    Endpoints.openLink(uri, context, urlType);
                    return true;
                }
            }
        }
        return false;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageCommitVisible(WebView webView, String url) {
        super.onPageCommitVisible(webView, url);
        int sdkInt = Build.VERSION.SDK_INT;
        // Only from API 33 is the web view painted white once the page commits, and from API 35
        // the fragment's root view as well. Earlier releases change nothing.
        if (sdkInt >= 33) {
            WebBrowserFragment webBrowserFragment = this.fragment;
            View view = webBrowserFragment.webView;
            if (view != null) {
                view.setBackgroundColor(Color.WHITE);
                if (sdkInt >= 35) {
                    webBrowserFragment.requireView().setBackgroundColor(Color.WHITE);
                    return;
                }
                return;
            }
            return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String url) {
        WebBrowserFragment webBrowserFragment = this.fragment;
        webBrowserFragment.loading = false;
        if (webBrowserFragment.getActivity() != null) {
            boolean isWebPage = false;
            if (!TextUtils.isEmpty(url)) {
                Uri pageUri = Uri.parse(url);
                String scheme = pageUri.getScheme();
                // isWebPage is true when the scheme is not in nonWebSchemes and the URL is not the
                // Drive viewer. Only then are uri, modifiedUri and the subtitle updated.
                if (!WebBrowserFragment.nonWebSchemes.contains(scheme) && !pageUri.toString().startsWith("https://drive.google.com/viewerng/viewer")) {
                    isWebPage = true;
                }
                if (isWebPage) {
                    webBrowserFragment.uri = pageUri;
                    webBrowserFragment.modifiedUri = pageUri;
                }
                // The title changes only when no saveStateTask exists, or after seven or more
                // starts counted by loadAttempts. A null title falls back to the host for web
                // pages. Non-web pages keep the old title and subtitle.
                if (webBrowserFragment.saveStateTask == null || webBrowserFragment.loadAttempts >= 7) {
                    ActionBar actionBarHelper = ((AppCompatActivity) webBrowserFragment.getActivity()).getSupportActionBar();
                    if (actionBarHelper != null) {
                        String title = webBrowserFragment.title;
                        if (title != null) {
                            actionBarHelper.setTitle(title);
                        } else if (isWebPage) {
                            actionBarHelper.setTitle(webBrowserFragment.uri.getHost());
                        }
                        if (isWebPage) {
                            actionBarHelper.setSubtitle(webBrowserFragment.getSubtitle());
                        }
                    }
                }
            }
            // This runs even for an empty URL, so the menu and FragmentTask always see loading
            // cleared.
            webBrowserFragment.getActivity().invalidateOptionsMenu();
            webBrowserFragment.handler.post(new FragmentTask(webBrowserFragment, 1));
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        WebBrowserFragment webBrowserFragment = this.fragment;
        // loading is set before the menu is invalidated so the rebuilt menu reads the new state.
        webBrowserFragment.loading = true;
        // Every start is counted, even when there is no activity, and onPageFinished compares this
        // count against seven.
        webBrowserFragment.loadAttempts++;
        if (webBrowserFragment.getActivity() != null) {
            webBrowserFragment.getActivity().invalidateOptionsMenu();
            webBrowserFragment.handler.post(new FragmentTask(webBrowserFragment, 1));
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Intent and market links are consumed without any action, so the web view neither loads
        // them nor hands them to another app.
        if (url != null && (url.startsWith("intent:") || url.startsWith("market:"))) {
            return true;
        }
        // On v.redd.it pages every navigation loads inside the WebView. uri must be
        // non-null here.
        if ("v.redd.it".equals(this.fragment.uri.getAuthority())) {
            return false;
        }
        return handleUrl(webView, url);
    }
}
