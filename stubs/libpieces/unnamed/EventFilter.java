// Stands in for the bundled event store's transport context (backend name, priority, extras).
package unnamed;

public final class EventFilter {
    public String backendName;
    public EventSource priority;
    public byte[] extras;
}
