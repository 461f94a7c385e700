/*
 * Adds a public listener and a pending flag to LayoutBase, with no methods of its own.
 */
package unnamed;

public final class ContextIntentReceiver extends LayoutBase {
    public Listener listener;
    public boolean pending;
}
