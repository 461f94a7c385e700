// Stands in for a bundled library's Fragment internals, which DispatchTask names: only the members called.
package unnamed;

public class StateRegistry {
    public void performRestore(Object a0) {}
}
