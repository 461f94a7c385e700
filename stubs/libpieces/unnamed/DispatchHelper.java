// Stands in for a bundled library's internal type, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class DispatchHelper {
    public static boolean isDispatchNeeded(Object a0, Object a1) { return false; }
    public static void dispatch(Object a0, Object a1, Object a2) {}
}
