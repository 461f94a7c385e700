// Stands in for a bundled library's internal type, which DispatchTask names: only the members called.
package unnamed;

public class PageHolder {
    public BaseListFragment fragment;
    public java.util.List pendingItems;
}
