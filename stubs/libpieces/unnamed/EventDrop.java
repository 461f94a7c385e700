// Stands in for the bundled event store's dropped-events count (count, reason).
package unnamed;

public final class EventDrop {
    /**
     * Keeps neither argument; the real record holds count and reason.
     */
    public EventDrop(long count, ProtoEnumValue reason) {
    }
}
