// Stands in for a bundled library's Compose animation spec internals, which MultiTypeHolder names: only the members called.
package unnamed;

public class ValueVector {
    public int size() { return 0; }
    public Object component(int a0) { return null; }
}
