// Stands in for a bundled library's AndroidX Loader internals, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class LoadTask {
    public java.util.concurrent.atomic.AtomicBoolean cancelled;
    public TaskLoader loader;
    public int status;
    public LoadTask(Object a0) {}
}
