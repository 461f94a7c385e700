// Stands in for a bundled library's encoded event payload, which DispatchingTask names: only the members called.
package unnamed;

public class EventPayload {
    public final EventEncoding encoding;
    public final byte[] bytes;
    
    public EventPayload(EventEncoding encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
