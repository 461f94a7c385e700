/*
 * Value object for a session: required details, an optional background timestamp and an optional
 * map of process data. The four-argument constructor takes a bitmask of which fields were supplied
 * and is paired with the serializers table, whose third slot handles the map. copy builds a new
 * instance, taking each field either from the original or from the arguments. equals, hashCode and
 * toString cover all three fields.
 */
package unnamed;

import java.util.Map;

public final class SessionData {
    public static final SessionDataCompanion Companion = new SessionDataCompanion();
    public static final Serializer[] serializers;

    public final SessionDetails sessionDetails;
    public final Timestamp backgroundTime;
    public final Map processDataMap;

    static {
        ProcessDataSerializer processDataSerializer = new ProcessDataSerializer(2);
        // Slots follow field order. The first two are null, and only the map, at index 2, has a
        // serializer here.
        serializers = new Serializer[]{null, null,
                FileUtil.mapSerializer(SessionKind.PUBLICATION, processDataSerializer)
        };
    }

    public SessionData(int seen, SessionDetails sessionDetails, Timestamp backgroundTime, Map processDataMap) {
        // Bit 1 marks sessionDetails and is required; without it a missing-field error is raised.
        // Bits 2 and 4 mark backgroundTime and processDataMap, and a clear bit stores null and
        // ignores that argument. Example: seen 5 keeps the details and the map and leaves
        // backgroundTime null.
        if (1 != (seen & 1)) {
            SerializationErrors.throwMissingFields(seen, 1, SessionDataSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.sessionDetails = sessionDetails;
        if ((seen & 2) == 0) {
            this.backgroundTime = null;
        } else {
            this.backgroundTime = backgroundTime;
        }
        if ((seen & 4) == 0) {
            this.processDataMap = null;
            return;
        }
        this.processDataMap = processDataMap;
    }

    /**
     * A set bit in mask takes that field from data instead of from the argument: bit 1 for
     * details, 2 for backgroundTime, 4 for the map. Example: mask 6 uses the new details and
     * copies the other two fields from data.
     */
    public static SessionData copy(SessionData data, SessionDetails sessionDetails, Timestamp backgroundTime, Map processDataMap, int mask) {
        if ((mask & 1) != 0) {
            sessionDetails = data.sessionDetails;
        }
        Timestamp newBackgroundTime = (mask & 2) != 0 ? data.backgroundTime : backgroundTime;
        Map newProcessDataMap = (mask & 4) != 0 ? data.processDataMap : processDataMap;
        return new SessionData(sessionDetails, newBackgroundTime, newProcessDataMap);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof SessionData)) {
            return false;
        } else {
            SessionData other = (SessionData) o;
            if (!ConfigLoader.areEqual(this.sessionDetails, other.sessionDetails)) {
                return false;
            } else if (!ConfigLoader.areEqual(this.backgroundTime, other.backgroundTime)) {
                return false;
            } else {
                return ConfigLoader.areEqual(this.processDataMap, other.processDataMap);
            }
        }
    }

    @Override
    public final int hashCode() {
        // sessionDetails must be non-null here. backgroundTime is hashed by its millis, and a null
        // map adds 0.
        int result = this.sessionDetails.hashCode();
        int mapHash = 0;

        Timestamp backgroundTime = this.backgroundTime;
        int timeHash;

        if (backgroundTime == null) {
            timeHash = 0;
        } else {
            timeHash = Long.hashCode(backgroundTime.millis);
        }

        result = (result * 31 + timeHash) * 31;
        Map processDataMap = this.processDataMap;

        if (processDataMap != null) {
            mapHash = processDataMap.hashCode();
        }

        result += mapHash;
        return result;
    }

    @Override
    public final String toString() {
        return "SessionData(sessionDetails=" + this.sessionDetails + ", backgroundTime=" + this.backgroundTime + ", processDataMap=" + this.processDataMap + ')';
    }

    public SessionData(SessionDetails sessionDetails, Timestamp timeMs, Map processDataMap) {
        this.sessionDetails = sessionDetails;
        this.backgroundTime = timeMs;
        this.processDataMap = processDataMap;
    }
}
