// Stands in for a bundled library's internal type, which MultiTypeHolder names: only the members called.
package unnamed;

public interface ClosedListener {
    void onClosed(Object object);
}
