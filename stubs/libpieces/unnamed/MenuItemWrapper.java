// Stands in for the bundled appcompat menu wrapper (renamed MenuItemWrapper) that wraps framework menu items for MenuItemClickDelegate's listener.
package unnamed;

import android.view.MenuItem;

public abstract class MenuItemWrapper {
    /** The wrapper item that stands for item. */
    public abstract MenuItem wrap(MenuItem item);
}
