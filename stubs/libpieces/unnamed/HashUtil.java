// Stands in for the bundled Kotlin/AndroidX string and hash helpers (renamed HashUtil): appending values and suffixes, data-class hash steps.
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

    /** sb with the string value and then suffix appended, as a string. */
    public static String appendLocation(StringBuilder sb, String value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /** prefix, value and suffix as one string. */
    public static String format(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** (hash + value) * multiplier: adds one int field to a data-class hash. */
    public static int combineInt(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    /** (hash + hash of value) * multiplier: adds one long field to a data-class hash. */
    public static int combineLong(int hash, long value, int multiplier) {
        return (hash + Long.hashCode(value)) * multiplier;
    }
}
