// Stands in for a bundled library's startup metrics internals, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class DrawTracker {
    public boolean drawn;
    public java.util.List pendingActions;
}
