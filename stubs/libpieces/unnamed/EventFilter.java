// Stands in for the bundled event store's transport context (backend name, priority, extras).
package unnamed;

public final class EventFilter {
    public String backendName;
    public EventSource priority;
    public byte[] extras;

    public EventFilter withPriority(EventSource source) {
        EventFilter copy = new EventFilter();
        copy.backendName = backendName;
        copy.priority = source;
        copy.extras = extras;
        return copy;
    }
}
