// Stands in for a bundled library's startup metrics internals, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class InitTimer {
    public int startUptimeMillis;
    public Object metrics;
    public Object reporter;
}
