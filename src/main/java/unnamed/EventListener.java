/*
 * Callback interface that receives one MenuModel per event.
 */
package unnamed;

public interface EventListener {
    void onEvent(MenuModel menuModel);
}
