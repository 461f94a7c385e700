// Stands in for the bundled event store's client metrics (window, dropped lists, storage, app name).
package unnamed;

import java.util.List;

public final class EventStoreSnapshot {
    /**
     * Keeps no argument; the real metrics hold all four.
     */
    public EventStoreSnapshot(GlobalLogState window, List batches, StorageLimit storage, String name) {
    }
}
