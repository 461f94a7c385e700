/*
 * Saves and restores the bundles of saved-state handles for one owner. performRestore merges the
 * registry's bundle under the handles-provider key into restoredState once and marks the provider
 * dirty. saveState writes restoredState plus each handle's non-empty bundle, keyed by handle name,
 * and clears dirty so that a later performRestore merges again.
 */
package unnamed;

import android.os.Bundle;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

public final class SavedStateProvider implements StateSaver {

    public final StateRegistry registry;

    /**
     * Null until performRestore first runs; after that, every saveState writes its entries out
     * unless a live handle uses the same key.
     */
    public Bundle restoredState;

    public final LazyValue handles;

    /**
     * True between performRestore and the next saveState, and while it is true performRestore does
     * nothing.
     */
    public boolean dirty;

    public SavedStateProvider(StateRegistry registry, StoreOwner owner) {

        this.registry = registry;
        // The handles holder is built from the owner when getValue is first called.
        this.handles = new LazyValue(new IndexedInitializer(10, owner));
    }

    @Override
    public final Bundle saveState() {

        Bundle bundle = Composables.newBundle(Arrays.copyOf(new KeyValue[0], 0));
        Bundle restored = this.restoredState;
        if (restored != null)
            bundle.putAll(restored);
        Set set = ((DetailContentView) this.handles.getValue()).handles.entrySet();
        for (Map.Entry entry : (Set<Map.Entry>) set) {
            String str = (String) entry.getKey();
            StateHandle handle = (StateHandle) entry.getValue();
            Bundle saved = ((BundleSaver) handle.core.saver).toBundle();
            // Empty handle states are left out.
            if (!saved.isEmpty()) {
                bundle.putBundle(str, saved);
            }
        }
        this.dirty = false;
        return bundle;
    }

    public final void performRestore() {

        if (!this.dirty) {
            Bundle bundle = this.registry.consumeRestored("androidx.lifecycle.internal.SavedStateHandlesProvider");
            Bundle merged = Composables.newBundle(Arrays.copyOf(new KeyValue[0], 0));
            Bundle restored = this.restoredState;
            if (restored != null)
                merged.putAll(restored);
            // Registry values are merged last, so they replace same-key entries already in
            // restoredState.
            if (bundle != null)
                merged.putAll(bundle);
            this.restoredState = merged;
            this.dirty = true;
            // Creates the handles holder if it does not exist yet.
            DetailContentView viewModel = (DetailContentView) this.handles.getValue();
        }
    }
}
