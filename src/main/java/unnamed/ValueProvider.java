/*
 * Update callbacks that also expose a current value through getValue.
 */
package unnamed;

public interface ValueProvider extends UpdateCallbacks {
    Object getValue();
}
