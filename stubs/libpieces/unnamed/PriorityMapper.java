// Stands in for the bundled event store's priority-to-int mapping.
package unnamed;

public final class PriorityMapper {
    public static int toInt(EventSource priority) {
        return priority.ordinal();
    }
}
