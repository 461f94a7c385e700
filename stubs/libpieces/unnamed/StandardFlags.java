package unnamed;

/** Stands in for the missing library holder of the flags value that DefaultFlags reads. */
public final class StandardFlags {
    public static int value;
}
