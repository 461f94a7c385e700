// Stands in for a bundled library's main-thread task that JsBridge posts for a boolean sent from JavaScript: only the members called.
package unnamed;

import android.webkit.ValueCallback;

public final class BooleanValueTask implements Runnable {
    private final JsBridge bridge;
    private final long id;
    private final boolean value;

    public BooleanValueTask(JsBridge bridge, long id, boolean value) {
        this.bridge = bridge;
        this.id = id;
        this.value = value;
    }

    /** Hands the value to the callback waiting under the id, if one still waits. */
    @Override
    public void run() {
        Object callback = this.bridge.pending.remove(Long.valueOf(this.id));
        if (callback instanceof ValueCallback) {
            ((ValueCallback) callback).onReceiveValue(Boolean.valueOf(this.value));
        }
    }
}
