package unnamed;

/** Holds {@link Config#DEFAULT}. */
public interface Defaults {
    /**
     * Exposes Config.DEFAULT through this interface.
     */
    Config DEFAULT_CONFIG = Config.DEFAULT;
}
