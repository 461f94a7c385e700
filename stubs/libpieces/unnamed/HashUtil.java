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

    /** sb with value and then the closing character appended, as a string (a data class's toString tail). */
    public static String appendAndClose(StringBuilder sb, Object value, char close) {
        sb.append(value);
        sb.append(close);
        return sb.toString();
    }

    /** One step of a data class's hashCode: (hash + value's hash) * multiplier. */
    public static int combine(Object value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
}
