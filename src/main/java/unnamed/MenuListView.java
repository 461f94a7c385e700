/*
 * Drop-down list for menus that adds hover tracking and left/right key handling for submenus.
 * Hover positions are mapped to menu items past any header rows, and a listener gets an exit call
 * for the old item and an enter call for the new one whenever the hovered item changes. The expand
 * and collapse keys are chosen from the layout direction at construction; expand opens a selected
 * item's submenu and collapse clears the selection and closes the menu.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

public final class MenuListView extends DropDownListView
{

    /**
     * Holds KeyEvent.KEYCODE_DPAD_LEFT (21) or KEYCODE_DPAD_RIGHT (22), chosen in the constructor.
     */
    public final int expandKeyCode;
    public final int collapseKeyCode;

    /**
     * When null, onHoverEvent skips hover tracking and only passes the event on.
     */
    public HoverListener hoverListener;
    /**
     * Item under the pointer at the last hover event, or null.
     */
    public MenuItemModel hoveredItem;

    public MenuListView(Context context, boolean hijackFocus)
    {
        super(context, hijackFocus);
        // Layout direction 1 is right-to-left: there DPAD_LEFT (21) expands and DPAD_RIGHT (22)
        // collapses; left-to-right swaps them.
        if (1 == context.getResources().getConfiguration().getLayoutDirection()) {
            expandKeyCode = 21;
            collapseKeyCode = 22;
        } else {
            expandKeyCode = 22;
            collapseKeyCode = 21;
        }
    }

    @Override
    public final boolean onHoverEvent(MotionEvent event)
    {
        if (hoverListener != null) {
            ListAdapter adapter = getAdapter();

            int headersCount;
            MenuAdapter wrappedAdapter;
            // Header rows come before the menu items, so their count is subtracted from the list
            // position.
            if (adapter instanceof HeaderViewListAdapter) {
                HeaderViewListAdapter headerListAdapter = (HeaderViewListAdapter)adapter;
                headersCount = headerListAdapter.getHeadersCount();
                wrappedAdapter = (MenuAdapter)headerListAdapter.getWrappedAdapter();
            } else {
                headersCount = 0;
                wrappedAdapter = (MenuAdapter)adapter;
            }

            MenuItemModel hovered = null;
            // A hover exit leaves hovered null, so leaving the list fires an exit for the
            // previously hovered item.
            if (event.getAction() != MotionEvent.ACTION_HOVER_EXIT)
            {
                int position = pointToPosition((int)event.getX(), (int)event.getY());
                if (position != INVALID_POSITION) {
                    position -= headersCount;
                    // Example: with 1 header, list position 3 maps to menu item 2; a header
                    // position becomes negative and yields no item.
                    if (position >= 0 && position < wrappedAdapter.getCount()) {
                        hovered = wrappedAdapter.getItem(position);
                    }
                }
            }

            final MenuItemModel oldHovered = hoveredItem;
            // Reference comparison: exit fires before enter, and nothing fires while the pointer
            // stays on the same item.
            if (oldHovered != hovered)
            {
                final MenuModel menu = wrappedAdapter.adapterMenu;
                if (oldHovered != null) {
                    hoverListener.onItemHoverExit(menu, oldHovered);
                }
                hoveredItem = hovered;
                if (hovered != null) {
                    hoverListener.onItemHoverEnter(menu, hovered);
                }
            }
        }
        // The event is always passed on, whether or not the listener ran.
        return super.onHoverEvent(event);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The selected row view must be a ListMenuItemView, or the cast throws.
        final ListMenuItemView item = (ListMenuItemView)getSelectedView();
        // The expand key is consumed even when the item is disabled or has no submenu.
        if (item != null && keyCode == expandKeyCode) {
            if (item.isEnabled() && item.getItemData().hasSubMenu())
            {
                performItemClick(item, getSelectedItemPosition(), getSelectedItemId());
            }
            return true;
        } else if (item != null && keyCode == collapseKeyCode) {
            // Selection is cleared before the menu is closed.
            setSelection(-1);

            ListAdapter adapter = getAdapter();
            MenuAdapter wrappedAdapter;
            if (adapter instanceof HeaderViewListAdapter) {
                wrappedAdapter = (MenuAdapter)((HeaderViewListAdapter)adapter).getWrappedAdapter();
            } else {
                wrappedAdapter = (MenuAdapter)adapter;
            }
            wrappedAdapter.adapterMenu.close(false);
            return true;
        } else {
            // Any other key, or either key with nothing selected, gets the default handling.
            return super.onKeyDown(keyCode, event);
        }
    }

    public void setHoverListener(HoverListener listener) {
        hoverListener = listener;
    }
}
