/*
 * Holds a singleton instance and exposes Settings.DEFAULT as a constant.
 */
package unnamed;

public final class Defaults3 {
    public static final Defaults3 INSTANCE = new Defaults3();

    public static final Settings DEFAULT_SETTINGS = Settings.DEFAULT;
}
