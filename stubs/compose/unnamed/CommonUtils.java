package unnamed;

/** Stands in for Compose's reading of the system's "show layout bounds" debug property (off here). */
public final class CommonUtils {
    private CommonUtils() {
    }

    public static boolean readLayoutBoundsProperty() {
        return false;
    }
}
