// Stands in for the bundled Glide util class (renamed IntentUtils): the null-safe equality MultiClassKey uses.
package unnamed;

public final class IntentUtils {
    private IntentUtils() {
    }

    /** True when both are null or a equals b. */
    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
