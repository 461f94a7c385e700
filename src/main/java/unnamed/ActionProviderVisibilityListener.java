/*
 * Relays an action provider's visibility changes to the owning menu, which is flagged as having
 * changed items and told to refresh, but only once a callback has been set.
 */
package unnamed;

import android.view.ActionProvider;

public final class ActionProviderVisibilityListener implements ActionProvider.VisibilityListener {

    public final ActionProvider provider;
    /**
     * Null until set from outside; while null, visibility changes are ignored.
     */
    public VisibilityCallback listenerHolder;

    public ActionProviderVisibilityListener(MenuItemWrapper ownerRef, ActionProvider provider) {
        this.provider = provider;
    }

    
 public final void onActionProviderVisibilityChanged(boolean isVisible) {
      VisibilityCallback callback = this.listenerHolder;
      if (callback != null) {
         ViewGroupHolder menu = ((MenuItemModel) callback.owner).menu;
         menu.itemsChanged = true;
         menu.onItemsChanged(true);
      }

   }
}
