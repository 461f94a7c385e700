/*
 * Extends UpdateCallbacks with one callback that receives each message as a TabListener.
 */
package unnamed;

public interface MessageListener extends UpdateCallbacks {
    void onMessage(TabListener message);
}
