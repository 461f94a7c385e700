package unnamed;

/** Stands in for the missing library settings whose shared default Defaults3 exposes. */
public final class Settings {
    public static final Settings DEFAULT = new Settings();
}
