/*
 * Small failure helpers: three of them always throw an unchecked exception with the given message,
 * and the fourth is a thin String.format call.
 */
package unnamed;

public abstract class Checks {
    public static final void requireArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static String format(String template, Object arg) {
        // Formats with the default locale, since no locale is passed.
        return String.format(template, arg);
    }

    public static final void requireState(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * Same exception type as requireArgument.
     */
    public static final void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
