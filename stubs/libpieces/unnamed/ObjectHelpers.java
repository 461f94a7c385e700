// Stands in for the bundled Kotlin data-class helpers (renamed ObjectHelpers): one step of a data class's hashCode and the end of its toString.
package unnamed;

public final class ObjectHelpers {
    private ObjectHelpers() {
    }

    /** (hash + value) * multiplier: adds one int field to a data-class hash. */
    public static int combineHash(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    /** sb with value and then end appended, as a string. */
    public static String finishString(StringBuilder sb, String value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
