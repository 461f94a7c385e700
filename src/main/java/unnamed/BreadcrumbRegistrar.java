/*
 * Adds breadcrumb handlers to a shared ObserverRegistry's listener list and passes incoming
 * bundles to that registry's lazy value for handling.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;

public final class BreadcrumbRegistrar implements BundleCallback {
    public final ObserverRegistry breadcrumbSource;

    public BreadcrumbRegistrar(ObserverRegistry observerRegistry) {
        this.breadcrumbSource = observerRegistry;
    }

    public void registerHandler(ObserverCallback observerCallback) {
        ObserverRegistry observerRegistry = this.breadcrumbSource;
        // Adding a listener happens under the registry's own lock, so it cannot interleave with
        // other code that locks the same registry.
        synchronized (observerRegistry) {
            ((ArrayList) observerRegistry.listeners).add(observerCallback);
            Object initialValue = observerRegistry.initialValue;
            // Level 3 is Log.DEBUG, so this message appears only when debug logging is enabled for
            // the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register handler for breadcrumbs events.", null);
            }
        }
    }

    @Override // unnamed.BundleCallback
    public void accept(Bundle content) {
        ((LazyString2) this.breadcrumbSource.lazyValue).handleBundle(content);
    }
}
