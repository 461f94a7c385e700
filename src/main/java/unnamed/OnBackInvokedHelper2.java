/*
 * Static helpers for platform back-invoked dispatching. They wrap a Runnable in a callback, get a
 * drawer layout's dispatcher, and register or unregister a callback. register and unregister take
 * Object and cast it to the platform types, so an argument of the wrong type fails with
 * ClassCastException.
 */
package unnamed;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.Objects;

public abstract class OnBackInvokedHelper2 {
    public static OnBackInvokedCallback createCallback(Runnable runnable) {
        // A null runnable fails here with NullPointerException instead of when back is invoked.
        Objects.requireNonNull(runnable);
        return new BackCallbackAdapter(3, runnable);
    }

    public static OnBackInvokedDispatcher findDispatcher(DrawerLayout drawerLayout) {
        return drawerLayout.findOnBackInvokedDispatcher();
    }

    // 1000000 is OnBackInvokedDispatcher.PRIORITY_OVERLAY.
    public static void register(Object dispatcher, Object callback) {
        ((OnBackInvokedDispatcher) dispatcher).registerOnBackInvokedCallback(1000000, (OnBackInvokedCallback) callback);
    }

    /**
     * The callback passed here must be the same instance given to register.
     */
    public static void unregister(Object dispatcher, Object callback) {
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
    }
}
