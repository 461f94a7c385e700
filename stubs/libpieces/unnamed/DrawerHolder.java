// Stands in for a bundled library's DrawerLayout internals, which DispatchTask names: only the members called.
package unnamed;

public class DrawerHolder {
    public androidx.drawerlayout.widget.DrawerLayout drawerLayout;
    public DragHelper dragHelper;
    public int gravity;
}
