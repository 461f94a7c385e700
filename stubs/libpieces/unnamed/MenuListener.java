// Stands in for the popup menu's item click listener type (androidx PopupMenu.OnMenuItemClickListener).
package unnamed;

import androidx.appcompat.widget.PopupMenu;

public interface MenuListener extends PopupMenu.OnMenuItemClickListener {
}
