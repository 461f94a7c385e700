// Stands in for a bundled library's concurrency internals (serial executor, futures), which MultiTypeHolder names: only the members called.
package unnamed;

public class TaskCompletionFuture {
    public void cancel(boolean a0) {}
    public static void complete(Object a0) {}
}
