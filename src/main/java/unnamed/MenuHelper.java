package unnamed;

import android.view.Menu;
import android.view.MenuItem;

/**
 * Option menu helpers that skip items the menu does not have.
 */
public final class MenuHelper {

    private MenuHelper() {
    }

    public static void setItemVisible(Menu menu, int itemId, boolean visible) {
        MenuItem item = menu.findItem(itemId);
        if (item != null) {
            item.setVisible(visible);
        }
    }

    public static void setItemEnabled(Menu menu, int itemId, boolean enabled) {
        MenuItem item = menu.findItem(itemId);
        if (item != null) {
            item.setEnabled(enabled);
        }
    }

    public static void setItemVisible(Menu menu, int[] itemIds, boolean visible) {
        for (int itemId : itemIds) {
            setItemVisible(menu, itemId, visible);
        }
    }
}
