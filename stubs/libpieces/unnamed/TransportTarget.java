package unnamed;

/** Stands in for the transport runtime's transport context. */
public final class TransportTarget {
    /**
     * Ignores priority and gives this back; the runtime gives a new context with that priority.
     */
    public TransportTarget withPriority(DeliveryPriority priority) {
        return this;
    }
}
