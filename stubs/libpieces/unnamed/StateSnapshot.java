// Stands in for a bundled library's Compose snapshot observer internals, which MultiTypeHolder names: only the members called.
package unnamed;

public class StateSnapshot {
    public StateSnapshot enter() { return null; }
    public static void restore(Object a0) {}
    public void dispose() {}
}
