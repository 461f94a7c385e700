// Stands in for the bundled event store's log-event-dropped reasons (a protobuf enum).
package unnamed;

public enum ProtoEnumValue {
    REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOD, SERVER_ERROR
}
