// Stands in for a bundled library's EventBus internals, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class PendingPostQueue {
    public PendingPostQueue(int a0, boolean a1) {}
    public PendingPost poll() { return null; }
}
