// Stands in for a bundled library's menu item model (appcompat's MenuItemImpl) that ItemDataHolder gives and takes (no members are called).
package unnamed;

public class MenuItemModel {
}
