package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

/**
 * Touches on the browser's WebView: the time of the last tap goes to the client (which lets a tap
 * open app links), and a touch shows or hides the rotate button (TouchDispatchListener's browser
 * branch). The WebView still handles every touch.
 */
public final class WebViewTouchListener implements View.OnTouchListener {
    public final WebBrowserFragment fragment;
    public final WebView webView;
    public final FragmentWebViewClient client;
    public final Context context;
    public final TouchDispatchListener rotateToggle = new TouchDispatchListener(2, this);

    public WebViewTouchListener(WebBrowserFragment fragment, WebView webView, FragmentWebViewClient client, Context context) {
        this.fragment = fragment;
        this.webView = webView;
        this.client = client;
        this.context = context;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only a finger's lift stamps the time. The uptime clock is used, which a change of the
        // wall clock cannot move.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            client.lastTapTime = SystemClock.uptimeMillis();
        }
        // Whether this touch counts as consumed is the rotate toggle's answer, not this
        // listener's.
        return rotateToggle.onTouch(v, event);
    }
}
