// Stands in for the bundled event store's uploader-side holder (event store and work scheduler).
package unnamed;

public final class EventStoreContext {
    public EventDatabase eventDatabase;
    public Scheduler scheduler;

    public interface Scheduler {
        void schedule(EventFilter filter, int attempt, boolean force);
    }
}
