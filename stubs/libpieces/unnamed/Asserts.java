// Stands in for a bundled library's internal type, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class Asserts {
    public static void checkMainThread() {}
    public static void checkNotNull(Object a0) {}
}
