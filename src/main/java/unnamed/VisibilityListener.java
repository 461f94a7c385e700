/*
 * Declares one callback that reports whether something became visible or hidden.
 */
package unnamed;

public interface VisibilityListener {

    void onVisibilityChanged(boolean visible);

}
