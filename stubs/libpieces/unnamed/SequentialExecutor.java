// Stands in for a bundled library's concurrency internals (serial executor, futures), which SequentialExecutorWorker names: only the members called.
package unnamed;

public class SequentialExecutor {
    public static java.util.logging.Logger logger;
    public int state;
    public java.util.ArrayDeque queue;
    public int runCount;
}
