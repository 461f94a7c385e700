// Stands in for a bundled library's DrawerLayout internals, which DispatchTask names: only the members called.
package unnamed;

public class DragHelper {
    public int edgeSize;
    public boolean slideViewTo(Object a0, int a1, int a2) { return false; }
}
