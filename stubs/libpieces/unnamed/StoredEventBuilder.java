// Stands in for the bundled event store's event builder.
package unnamed;

import java.util.Map;

/**
 * Builds a stored event, except that addMetadata drops its name and value and build returns an
 * empty StoredEvent that ignores every field set here, unlike the real builder, which carries them
 * into the event.
 */
public final class StoredEventBuilder {
    public String transportName;

    public StoredEventBuilder addMetadata(String name, String value) {
        return this;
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

    public StoredEvent build() {
        return new StoredEvent();
    }
}
