// Stands in for the bundled Kotlin/AndroidX string helper (renamed HashUtil): appending a value and a suffix.
package unnamed;

public final class HashUtil {
    private HashUtil() {
    }

    /** sb with value and then suffix appended, as a string. */
    public static String appendLocation(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
}
