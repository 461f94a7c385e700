// Stands in for a bundled library's internal type, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class SequentialExecutor {
    public static Object logger;
    public int state;
    public Object queue;
    public int runCount;
}
