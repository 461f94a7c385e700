// Stands in for the bundled event store's event (transport name, times, payload, codes, metadata).
package unnamed;

import java.util.Map;

public final class StoredEvent {
    public String transportName;

    public StoredEventBuilder toBuilder() {
        return new StoredEventBuilder();
    }
    public long timestampMs;
    public long uptimeMs;
    public EventPayload payload;
    public Integer code;
    public Integer productId;
    public String pseudonymousId;
    public byte[] experimentIdsClear;
    public byte[] experimentIdsEncrypted;
    public Map metadataMap;
}
