package unnamed;

public abstract class DefaultFlags {
    /**
     * Always 0. The class is abstract and is never instantiated.
     */
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        // Reading the field makes sure StandardFlags is initialized.
        int flags = StandardFlags.value;
    }
}
