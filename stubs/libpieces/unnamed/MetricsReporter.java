// Stands in for a bundled library's startup metrics internals, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class MetricsReporter {
    public void report(Object a0) {}
}
