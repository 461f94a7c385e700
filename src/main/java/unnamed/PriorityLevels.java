/*
 * Exposes three Priority2 constants as named static fields for shared use.
 */
package unnamed;

public abstract class PriorityLevels {
    public static final Priority2 levelHigh = Priority2.HIGH;
    public static final Priority2 levelLow = Priority2.LOW;
    public static final Priority2 levelMedium = Priority2.MEDIUM;
}
