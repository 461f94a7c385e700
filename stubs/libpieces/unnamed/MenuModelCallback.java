// Stands in for a bundled library's appcompat menu and toolbar internals, which MultiTypeHolder names: only the members called.
package unnamed;

public interface MenuModelCallback {
    boolean onMenuItemClick(MenuModel menuModel, android.view.MenuItem menuItem);
    void closeMenu(MenuModel menuModel);
    default void onMenuModeChange(MenuModel menu) {
    }
}
