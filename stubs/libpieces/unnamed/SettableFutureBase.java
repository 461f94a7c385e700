// Stands in for a bundled library's concurrency internals (serial executor, futures), which MultiTypeHolder names: only the members called.
package unnamed;

public class SettableFutureBase {
    public static AtomicHelper ATOMIC_HELPER;
    public static Object NULL_VALUE;
}
