// Stands in for the bundled event store's persisted event (row id, transport context, event).
package unnamed;

public final class EventRecord {
    public EventRecord(long id, EventFilter filter, StoredEvent event) {
    }
}
