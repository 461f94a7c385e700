/*
 * Static wrappers over the platform's back-invocation dispatcher: find a view's dispatcher, wrap a
 * Runnable as a callback, and register or unregister it. The dispatcher and callback travel as
 * Object and are cast here.
 */
package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class OnBackInvokedHelper {
    public static OnBackInvokedDispatcher findDispatcher(View view) {
        return view.findOnBackInvokedDispatcher();
    }

    public static OnBackInvokedCallback createCallback(Runnable onBackInvokedCallback) {
        Objects.requireNonNull(onBackInvokedCallback);
        // A null Runnable fails here, before any adapter is created.
        return new BackCallbackAdapter(3, onBackInvokedCallback);
    }

    /**
     * Every callback is registered at the same fixed priority, 1000000.
     */
    public static void registerCallback(Object target, Object onBackInvokedCallback) {
        ((OnBackInvokedDispatcher) target).registerOnBackInvokedCallback(1000000, (OnBackInvokedCallback) onBackInvokedCallback);
    }

    public static void unregisterCallback(Object target, Object onBackInvokedCallback) {
        ((OnBackInvokedDispatcher) target).unregisterOnBackInvokedCallback((OnBackInvokedCallback) onBackInvokedCallback);
    }
}
