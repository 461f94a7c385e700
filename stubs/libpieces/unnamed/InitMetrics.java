// Stands in for a bundled library's startup metrics internals, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class InitMetrics {
    public Object initDurationMs;
    public long loadDurationMs;
}
