// Stands in for a bundled library's AndroidX ActivityRecreator internals, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class ActivityRecreator {
    public static java.lang.reflect.Method performStop;
    public static java.lang.reflect.Method performStopWithReason;
}
