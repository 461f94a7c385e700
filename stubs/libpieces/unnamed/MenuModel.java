// Stands in for a bundled library's menu builder, which MultiTypeHolder names: only the members called.
package unnamed;

public class MenuModel extends androidx.appcompat.view.menu.MenuBuilder {
    public MenuModelCallback callback;
    public MenuModel(android.content.Context context) { super(context); }
}
