// Stands in for a bundled library's internal type, which DispatchTask names: only the members called.
package unnamed;

public class ViewAppearEvent {
    public ViewAppearEvent(int a0, Object a1, Object a2, Object a3) {}
}
