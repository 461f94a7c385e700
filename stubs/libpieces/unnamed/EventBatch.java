// Stands in for the bundled event store's per-source dropped-events list.
package unnamed;

import java.util.List;

public final class EventBatch {
    public static final int DEFAULT_COUNT = 0;

    /**
     * Keeps neither argument; the real record holds the name and list.
     */
    public EventBatch(String name, List drops) {
    }
}
