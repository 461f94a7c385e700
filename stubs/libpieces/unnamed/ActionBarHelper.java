// Stands in for the bundled Kotlin stdlib Intrinsics (renamed ActionBarHelper): the null-safe equality that data classes' equals use.
package unnamed;

public final class ActionBarHelper {
    private ActionBarHelper() {
    }

    /** True when both are null or a equals b. */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
