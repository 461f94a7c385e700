/*
 * Immutable value pairing a session id and timestamp with a map of extra custom keys, with equals,
 * hashCode and toString all based on those three fields.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

public final class EventMetadata {

    public final String sessionId;

    public final long timestamp;

    public final Map additionalCustomKeys;

    public EventMetadata(String sessionId, long timestamp,
                         Map additionalCustomKeys) {
        // A null map throws NullPointerException here, so the map field is never null.
        additionalCustomKeys.getClass();

        this.sessionId = sessionId;
        this.timestamp = timestamp;
        this.additionalCustomKeys = additionalCustomKeys;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        boolean isInstance = o instanceof EventMetadata;
        if (!isInstance) {
            return false;
        }

        EventMetadata ie = (EventMetadata) o;
        // Map equality compares entries, so two maps with the same pairs are equal regardless of
        // their implementation.
        if (!this.sessionId.equals(ie.sessionId) || this.timestamp != ie.timestamp ||
                !Objects.equals(this.additionalCustomKeys, ie.additionalCustomKeys)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares, so equal objects always get equal
        // hashes.
        int hash = (this.sessionId.hashCode() * 31 + Long.hashCode(this.timestamp)) * 31;
        return this.additionalCustomKeys.hashCode() + hash;
    }

    @Override
    public String toString() {
        // Produces text such as EventMetadata(sessionId=s1, timestamp=5,
        // additionalCustomKeys={k=v}).
        StringBuilder sb = new StringBuilder("EventMetadata(sessionId=");

        sb.append(this.sessionId);
        sb.append(", ");
        sb.append("timestamp=");
        sb.append(this.timestamp);
        sb.append(", ");
        sb.append("additionalCustomKeys=");
        sb.append(this.additionalCustomKeys);
        sb.append(')');

        String string = sb.toString();
        return string;
    }
}
