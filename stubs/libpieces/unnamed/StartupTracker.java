// Stands in for a bundled library's startup metrics internals, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class StartupTracker {
    public java.util.concurrent.atomic.AtomicBoolean firstDrawSeen;
    public static StartupTracker getInstance() { return null; }
}
