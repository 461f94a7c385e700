// Stands in for a bundled library's internal type, which MultiTypeHolder names: only the members called.
package unnamed;

public class FailureValue {
    public FailureValue(Object a0) {}
}
