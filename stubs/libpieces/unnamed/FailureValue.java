// Stands in for a bundled library's concurrency internals (serial executor, futures), which MultiTypeHolder names: only the members called.
package unnamed;

public class FailureValue {
    public FailureValue(Object a0) {}
}
