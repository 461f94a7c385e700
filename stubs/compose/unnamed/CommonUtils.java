package unnamed;

/** Stands in for Compose's reading of the system's "show layout bounds" debug property (off here) and its key making for KeyCodes. */
public final class CommonUtils {
    private CommonUtils() {
    }

    public static boolean readLayoutBoundsProperty() {
        return false;
    }

    /** Makes Compose's Keys for five platform key codes in turn (the keys are not kept). */
    public static void toKeys(int a, int b, int c, int d, int e) {
        TextMeasurer.toKey(a);
        TextMeasurer.toKey(b);
        TextMeasurer.toKey(c);
        TextMeasurer.toKey(d);
        TextMeasurer.toKey(e);
    }
}
