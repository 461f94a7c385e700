// Stands in for a bundled library's internal type, which DispatchTask names: only the members called.
package unnamed;

public class SemanticsHolder {
    public LayoutPass layoutPass;
    public boolean needsRefresh;
    public void checkSemantics() {}
}
