// Stands in for a bundled library's concurrency internals (serial executor, futures), which MultiTypeHolder names: only the members called.
package unnamed;

public class AtomicHelper {
    public boolean casValue(Object a0, Object a1, Object a2) { return false; }
}
