/*
 * Object exposed to page JavaScript. Its sendBooleanValue calls arrive on a WebView background
 * thread and are re-posted to the main thread as a BooleanValueTask.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class JsBridge {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final ConcurrentHashMap pending=new ConcurrentHashMap();

    @JavascriptInterface
    public final void sendBooleanValue(long j, boolean z) {
        // The task carries this bridge, the key j and the value, so the handling runs on the main
        // looper.
        this.mainHandler.post(new BooleanValueTask(this, j, z));
    }

    public JsBridge() {
        new AtomicLong();
    }
}
