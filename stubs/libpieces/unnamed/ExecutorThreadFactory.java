// Stands in for a bundled library's concurrency internals (serial executor, futures), which SequentialExecutorWorker names: only the members called.
package unnamed;

public class ExecutorThreadFactory {
    public boolean preventNetworkOperations;
}
