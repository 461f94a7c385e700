// Stands in for a bundled library's appcompat menu and toolbar internals, which MultiTypeHolder names: only the members called.
package unnamed;

public class OverflowPresenter {
    public boolean isOverflowMenuShowing() { return false; }
}
