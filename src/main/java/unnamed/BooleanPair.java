/*
 * Exposes two independent boolean flags, one read for each of two enabled states.
 */
package unnamed;

public interface BooleanPair {
    boolean isFirstEnabled();

    boolean isSecondEnabled();
}
