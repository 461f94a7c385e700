/*
 * Start and stop hooks; both default to doing nothing.
 */
package unnamed;

public interface UpdateCallbacks {
    default void onStart() {}

    default void onStop() {}
}
