// Stands in for a bundled library's concurrency internals (serial executor, futures), which SequentialExecutorWorker names: only the members called.
package unnamed;

public class BoundedDispatcher {
    public static java.util.concurrent.atomic.AtomicIntegerFieldUpdater RUNNING_WORKERS;
    public Object dispatcher;
    public Object workerLock;
    public Runnable nextTaskOrRelease() { return null; }
}
