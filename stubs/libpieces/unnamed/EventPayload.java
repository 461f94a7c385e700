// Stands in for a bundled library's internal type, which DispatchingTask names: only the members called.
package unnamed;

public class EventPayload {
    public byte[] bytes;
    public Object encoding;
}
