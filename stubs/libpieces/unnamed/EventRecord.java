// Stands in for the bundled event store's persisted event (row id, transport context, event).
package unnamed;

public final class EventRecord {
    public final long id;
    public final EventFilter filter;
    public final StoredEvent event;

    public EventRecord(long id, EventFilter filter, StoredEvent event) {
        this.id = id;
        this.filter = filter;
        this.event = event;
    }
}
