// Stands in for a bundled library's Compose semantics and content-capture internals, which DispatchTask names: only the members called.
package unnamed;

public class ViewAppearEvent {
    public ViewAppearEvent(int a0, Object a1, Object a2, Object a3) {}
}
