/*
 * Lets a view or holder carry a MenuItemModel that is set and read back.
 */
package unnamed;

public interface ItemDataHolder {
    MenuItemModel getItemData();

    void setItemData(MenuItemModel itemData);
}
