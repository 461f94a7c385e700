/*
 * Reports whether something is visible and the scale it currently has.
 */
package unnamed;

public interface ScaledVisibility {
    boolean isVisible();

    float getScale();
}
