/*
 * Binds one keyed result callback to a lifecycle. On start it registers the callback and delivers
 * any result that arrived while it was not started; on stop it drops the callback, and on destroy
 * it unregisters the key. Other events are ignored.
 */
package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SavedStateRegistryObserver implements LifecycleListener {
    public final ResultStore registry;
    public final String key;
    public final ResultCallback callback;
    public final ResultContract provider;

    public SavedStateRegistryObserver(ResultStore registry, String key, ResultCallback callback, ResultContract provider) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.provider = provider;
    }

    @Override
    public final void onStateChanged(LifecycleSource source, LifecycleEvent event) {
        ResultStore registry = this.registry;
        Map services = registry.callbacks;
        LifecycleEvent eventData = LifecycleEvent.ON_START;
        String key = this.key;

        if (eventData != event) {
            if (LifecycleEvent.ON_STOP == event) {
                services.remove(key);
                return;
            }
            if (LifecycleEvent.ON_DESTROY == event) {
                registry.unregister(key);
                return;
            }
            return;
        }

        Bundle args = registry.pendingResults;
        LinkedHashMap stash = registry.parsedResults;
        ResultCallback delegate = this.callback;
        ResultContract mapper = this.provider;
        // Registering first means later results go straight to the callback.
        services.put(key, new CallbackEntry(delegate, mapper));

        // An already parsed result is removed before delivery, so it is delivered once.
        if (stash.containsKey(key)) {
            Object payload = stash.get(key);
            stash.remove(key);
            delegate.onResult(payload);
        }

        // A raw pending result is removed from the bundle, parsed by the contract from its data
        // and result code, then delivered.
        PendingResult binder = (PendingResult) CompatUtils.getParcelable(args, key, PendingResult.class);
        if (binder != null) {
            args.remove(key);
            int slot = binder.resultCode;
            Object resolved = mapper.parseResult(binder.data, slot);
            delegate.onResult(resolved);
        }
    }
}
