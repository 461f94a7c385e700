// Stands in for a bundled library's internal type, which DispatchTask names: only the members called.
package unnamed;

public class ViewHelper {
    public static void refresh(Object a0) {}
}
