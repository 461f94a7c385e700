// Stands in for a bundled library's Compose semantics and content-capture internals, which DispatchTask names: only the members called.
package unnamed;

public class SemanticsOwnerHolder {
    public void measureAndLayout(boolean a0) {}
    public SemanticsOwner getSemanticsOwner() { return null; }
}
