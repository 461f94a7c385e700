/*
 * Listener with start and stop callbacks, plus a callback for each ActionItem added or removed.
 */
package unnamed;

public interface ActionListener {
    void onStart();

    void onAdd(ActionItem item);

    void onRemove(ActionItem item);

    void onStop();
}
