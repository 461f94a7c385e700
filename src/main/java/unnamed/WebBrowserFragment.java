/*
 * Shows a web page in a fragment built around a BrowserWebView. onCreateView builds a FrameLayout
 * root that stacks the WebView, a black container for fullscreen custom views, a placeholder view,
 * a thin progress bar and a floating rotate button, in that drawing order. It then applies the
 * WebView settings. onViewCreated attaches the chrome client and loads uri, unless a saved history
 * file was handed to WebViewStateTask. Across recreation, uri, title and layer type go through the
 * Bundle, and back history goes to a timestamped name given to StateSaveTask. onDestroyView
 * detaches every client and destroys the WebView.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.backup.BackupManager;
import android.content.res.Configuration;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;

import com.drarelia.android.tildes.R;
import com.drarelia.android.tildes.TildesApplication;

import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class WebBrowserFragment extends BaseBrowserFragment implements FragmentManager.OnBackStackChangedListener {
    /**
     * Schemes of pages that are no web address: a finished page of one of them leaves the shown
     * address as it was. The set is built once and cannot be changed afterwards.
     */
    public static final Set nonWebSchemes;
    static {
        // The six literals are distinct, so the duplicate check passes; a repeated entry would
        // throw during class initialization and make the class unusable.
        String[] schemes = new String[]{"about", "content", "data", "file", "intent", "market"};
        Set hs = new HashSet(6);
        int i = 0;
        while (i < 6) {
            String item = schemes[i];
            Objects.requireNonNull(item);
            if (!hs.add(item)) {
                StringBuilder err = new StringBuilder("duplicate element: ");
                err.append(item);
                throw new IllegalArgumentException(err.toString());
            }
            ++i;
        }

        nonWebSchemes = Collections.unmodifiableSet(hs);
    }
    /**
     * Hidden until a custom view is shown; its tag may hold a pending keep-screen-on runnable that
     * onDestroyView cancels.
     */
    public FrameLayout customViewContainer;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public BrowserWebView webView;
    public View customView;
    public BrowserChromeClient chromeClient;
    public OverlayView rotateButton;
    public ProgressBar progressBar;
    public String stateFileName;
    /**
     * Set while a saved history is being handed back; a non-null value also stops onViewCreated
     * from loading uri itself.
     */
    public WebViewStateTask saveStateTask;
    /**
     * Static, so it is fetched once and shared by every instance; desktop mode is turned off by
     * switching back to this string.
     */
    public static String userAgent;
    public View customViewHolder;
    /**
     * -1 means no layer type has been captured yet.
     */
    public int defaultLayerType = -1;
    /** Pages started in this WebView (FragmentWebViewClient). */
    public int loadAttempts;
    /** Whether the device has a multitouch screen; looked up once. */
    public static Boolean hasMultitouch;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLayerType();
    }
    /**
     * With no captured type, the target equals the current type and nothing changes. Example:
     * stored 2 and current 1 gives setLayerType(2, null).
     */
    public final void updateLayerType() {
        int supports;
        if (webView != null) {
            supports = defaultLayerType != -1 ? defaultLayerType : webView.getLayerType();
            if (webView.getLayerType() != supports) {
                webView.setLayerType(supports, null);
            }
        }
    }

    @Override
    public void onBackStackChanged() {
        updateLayerType();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Creating the WebView throws AndroidRuntimeException when the device cannot provide
            // one. The error is then reported, a dialog is shown, FinishRunnable is posted and the
            // fragment returns no view.
            webView = new BrowserWebView(requireContext());
        } catch (AndroidRuntimeException arte) {
            ErrorLogger2.report(arte);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity());
            dialogBuilder.setMessage(R.string.error_no_webview_installed);
            dialogBuilder.setPositiveButton(android.R.string.ok, null);
            dialogBuilder.show();
            handler.post(new FinishRunnable(this, 0));
            return null;
        }
        webView.setWebBrowserFragment(this);

        // get user agent on a background thread
        if (TextUtils.isEmpty(userAgent)) {
            final Context context = getContext();
            ExecutorService as = TaskRunner.executor;
            // The calling thread still blocks for up to 2000 ms. A timeout or failure is reported,
            // and the WebView's current agent string is used instead.
            Future<String> history_clear = as.submit(() -> WebSettings.getDefaultUserAgent(context));
            try {
                userAgent = history_clear.get(2000L, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                ErrorLogger2.report(e);
            }
            if (TextUtils.isEmpty(userAgent)) {
                userAgent = webView.getSettings().getUserAgentString();
            }
        }

        FrameLayout rot = new FrameLayout(requireActivity());
        // -1 is MATCH_PARENT in both directions.
        rot.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        customViewContainer = new FrameLayout(rot.getContext());
        customViewContainer.setBackgroundColor(0xff000000);
        customViewContainer.setVisibility(View.GONE);
        rot.addView(customViewContainer);

        customViewHolder = new View(rot.getContext());
        customViewHolder.setVisibility(View.GONE);
        rot.addView(customViewHolder, new FrameLayout.LayoutParams(-1, -1));

        // restore saved webview state
        if (savedInstanceState != null) {
            // Same key that onSaveInstanceState writes when there is back history.
            stateFileName = savedInstanceState.getString("mWebViewSavedStateFilename");
            if (stateFileName != null) {
                // Any earlier task still running is flagged cancelled before being replaced.
                if (saveStateTask != null && !saveStateTask.cancelled.get()) {
                    DebugLog.log("");
                    saveStateTask.cancelled.set(true);
                }
                saveStateTask = new WebViewStateTask(this, stateFileName);
                saveStateTask.executeOnExecutor(TaskRunner.serialExecutor, new Void[0]);
                try {
                    // Blocks until the task completes; interruption and failure are ignored, and
                    // the name is cleared either way.
                    saveStateTask.future.get();
                } catch (InterruptedException | ExecutionException ignored) {
                }
                stateFileName = null;
            }
        }

        webView.setClipToPadding(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        FragmentWebViewClient webViewClient = new FragmentWebViewClient(this, getContext());
        webView.setWebViewClient(webViewClient);
        webView.setOnTouchListener(new WebViewTouchListener(this, webView, webViewClient, getContext()));
        InsetsListener insetsListener = new InsetsListener(23, this);
        ViewCompat.setOnApplyWindowInsetsListener(rot, insetsListener);
        // Captured only once per fragment instance; onViewCreated may still overwrite it from the
        // Bundle.
        if (defaultLayerType == -1) {
            defaultLayerType = webView.getLayerType();
        }
        updateLayerType();

        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(true);
        // cached check whether the device supports multitouch
        if (hasMultitouch == null) {
            hasMultitouch = TildesApplication.instance.getPackageManager().hasSystemFeature("android.hardware.touchscreen.multitouch");
        }
        // On-screen zoom buttons are shown only when the device lacks multitouch.
        settings.setDisplayZoomControls(!hasMultitouch);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);

        // The same preference is toggled in onOptionsItemSelected.
        if (TildesApplication.instance.getSharedPreferences("settings", 0).getBoolean("browser_desktop_mode", false)) {
            settings.setUserAgentString(UserAgents.desktop());
        }

        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        progressBar = (ProgressBar) inflater.inflate(R.layout.browser_progress, rot, false);
        // The height is 1 dp converted to pixels, and the bar is pinned to the top edge.
        rot.addView(progressBar, new FrameLayout.LayoutParams(-1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, getResources().getDisplayMetrics()), Gravity.TOP));

        rotateButton = new OverlayView(requireActivity());
        rotateButton.setVisibility(View.GONE);
        int dimenSize = getResources().getDimensionPixelSize(R.dimen.floating_rotate_screen_button_size);
        int margin = getResources().getDimensionPixelOffset(R.dimen.web_rotate_screen_button_margin);
        // The button is square, sized and inset by dimension resources, in the top-start corner.
        FrameLayout.LayoutParams floatingParams = new FrameLayout.LayoutParams(dimenSize, dimenSize, Gravity.TOP | Gravity.START);
        floatingParams.setMargins(margin, margin, margin, margin);
        rot.addView(rotateButton, floatingParams);

        return rot;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (webView != null) {
            if (savedInstanceState != null) {
                topicUri = savedInstanceState.getParcelable("topicUri");
                title = savedInstanceState.getString("title");
                // uri and modifiedUri both start as the saved uri, so reloadPage loads it
                // unchanged.
                modifiedUri = uri = savedInstanceState.getParcelable("uri");
                defaultLayerType = savedInstanceState.getInt("defaultLayerType", -1);
            }
            chromeClient = new BrowserChromeClient(this);
            webView.setWebChromeClient(chromeClient);
            webView.setOnCreateContextMenuListener(this);

            // When a saved history was handed to WebViewStateTask, the page is not reloaded from
            // uri here.
            if (uri != null && saveStateTask == null) {
                DebugLog.log(String.valueOf(uri));
                reloadPage();
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (saveStateTask != null) {
            // Flags any running state task so it can see the view is gone.
            saveStateTask.cancelled.set(true);
            saveStateTask = null;
        }
        if (webView != null) {
            webView.setOnCreateContextMenuListener(null);
            webView.setWebBrowserFragment(null);
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            // The WebView is detached from its parent before destruction; without a ViewGroup
            // parent it is only hidden.
            ViewParent viewParent = webView.getParent();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(webView);
            } else {
                webView.setVisibility(View.GONE);
            }
            // Blank load, pause and removing children come before destroy; nulling the field makes
            // later null checks skip the WebView.
            webView.loadUrl("about:blank");
            webView.onPause();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        rotateButton = null;
        progressBar = null;
        if (customViewContainer != null) {
            // Any pending keep-screen-on runnable is removed, so it cannot run after teardown.
            Runnable keepScreenOnRunnable = (Runnable) customViewContainer.getTag(R.id.TAG_KEEP_SCREEN_ON_TIMEOUT_RUNNABLE);
            if (keepScreenOnRunnable != null) {
                customViewContainer.removeCallbacks(keepScreenOnRunnable);
                customViewContainer.setTag(R.id.TAG_KEEP_SCREEN_ON_TIMEOUT_RUNNABLE, null);
            }
        }
        customViewHolder = null;
        customViewContainer = null;
        customView = null;
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible resumes the WebView, and becoming hidden pauses it.
        if (isVisibleToUser) {
            if (webView != null) {
                webView.onResume();
            }
        } else {
            if (webView != null) {
                webView.onPause();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Keys must match those read in onViewCreated.
        outState.putParcelable("uri", uri);
        outState.putParcelable("topicUri", this.topicUri);
        outState.putString("title", this.title);
        outState.putInt("defaultLayerType", defaultLayerType);

        // History is saved only when there is something to go back to. The timestamp makes each
        // name unique, and StateSaveTask runs on the same serial executor that WebViewStateTask
        // uses.
        if (webView != null && webView.canGoBack()) {
            stateFileName = "webview_state_" + System.currentTimeMillis();
            outState.putString("mWebViewSavedStateFilename", stateFileName);

            if (webView != null) {
                new StateSaveTask(webView, stateFileName).executeOnExecutor(TaskRunner.serialExecutor, new Void[0]);
            }
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onResume() {
        super.onResume();
        if (webView != null) webView.onResume();
        // The back stack listener is registered only while resumed and removed in onPause before
        // the WebView is paused.
        getParentFragmentManager().addOnBackStackChangedListener(this);
    }

    @Override
    @SuppressLint("NewApi")
    public void onPause() {
        getParentFragmentManager().removeOnBackStackChangedListener(this);
        if (webView != null) webView.onPause();
        super.onPause();
    }

    public boolean isCustomViewShowing() {
        return customView != null;
    }

    @Override
    public boolean canGoBack() {
        // A shown custom view counts as back history, so back closes fullscreen first.
        return isCustomViewShowing() || (webView != null && webView.canGoBack());
    }

    @Override
    public void goBack() {
        if (isCustomViewShowing()) {
            chromeClient.onHideCustomView();
            return;
        }
        // skip past about:blank pages
        WebBackForwardList history = webView.copyBackForwardList();
        int initialIndex = history.getCurrentIndex();
        for (int i = initialIndex - 1; i >= 0; i--) { // index numbers are positive
            if (!"about:blank".equals(history.getItemAtIndex(i).getUrl())) {
                int relativeIndex = i - initialIndex; // negative steps go back
                webView.goBackOrForward(relativeIndex);
                return;
            }
        }
    }

    @Override
    public OverlayView getAutoRotateView() {
        return rotateButton;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_stop_browser) {
            // Stopping clears the loading flag and refreshes the menu so it stops offering the
            // stop item.
            webView.stopLoading();
            loading = false;
            requireActivity().invalidateOptionsMenu();
            return true;
        }
        if (id == R.id.menu_desktop_mode_enabled || id == R.id.menu_desktop_mode_disabled) {
            // The old value is read first and the inverse written, then the backup service is told
            // that settings changed.
            boolean useDesktopMode = TildesApplication.instance.getSharedPreferences("settings", 0).getBoolean("browser_desktop_mode", false);
            TildesApplication.instance.getSharedPreferences("settings", 0).edit().putBoolean("browser_desktop_mode", !useDesktopMode).apply();
            new BackupManager(TildesApplication.instance).dataChanged();

            // The reload that follows uses modifiedUri, so it is reset to the plain uri.
            modifiedUri = uri;
            // If desktop mode was on, it is now off and the cached default agent returns;
            // otherwise the desktop agent is set.
            webView.getSettings().setUserAgentString(useDesktopMode ? userAgent : UserAgents.desktop());
            requireActivity().invalidateOptionsMenu();
            reloadPage();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void refresh() {
        reloadPage();
    }
    public final void reloadPage() {
        if (uri == null || webView == null) {
            return;
        }
        // A load still in progress is stopped before the new one starts.
        if (loading) {
            webView.stopLoading();
            loading = false;
        }
        webView.loadUrl(modifiedUri.toString());
        updateBackground();
    }

    public final void updateBackground() {
        // On API 33 and above the background comes from the colour resource; below that it is set
        // to plain white. On API 35 and above the fragment's root view gets the same colour
        // resource.
        if (webView != null && Build.VERSION.SDK_INT >= 33) {
            webView.setBackgroundResource(R.color.webview_background);
            if (Build.VERSION.SDK_INT >= 35) {
                requireView().setBackgroundResource(R.color.webview_background);
            }
        } else if (webView != null) {
            webView.setBackgroundColor(0xffffffff); // white
        }
    }

    @Override
    public void updateRotationToggle(boolean isCustomViewShowing) {
        // the button is only offered while fullscreen auto-rotation is turned off
        boolean showRotateButton = false;
        if (isCustomViewShowing
                && !TildesApplication.instance.getSharedPreferences("settings", 0)
                .getBoolean("auto_rotate_fullscreen", true)) {
            showRotateButton = true;
        }
        if (rotateButton != null) {
            Runnable delayedHide = rotateButton.hideRunnable;
            // Any pending hide is removed first, then reposted for each show, so the button hides
            // 5 s after it was last shown.
            rotateButton.setVisibility(!showRotateButton ? View.GONE : View.VISIBLE);
            rotateButton.removeCallbacks(delayedHide);
            if (showRotateButton) {
                rotateButton.postDelayed(delayedHide, 5000);
            }
        }
    }
}
