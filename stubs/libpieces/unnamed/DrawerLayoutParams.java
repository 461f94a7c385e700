// Stands in for a bundled library's DrawerLayout internals, which DispatchTask names: only the members called.
package unnamed;

public class DrawerLayoutParams extends android.view.ViewGroup.LayoutParams {
    public boolean isPeeking;
    public DrawerLayoutParams(int w, int h) { super(w, h); }
}
