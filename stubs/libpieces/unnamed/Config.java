package unnamed;

/** Stands in for the missing library configuration whose shared default Defaults exposes. */
public final class Config {
    public static final Config DEFAULT = new Config();
}
