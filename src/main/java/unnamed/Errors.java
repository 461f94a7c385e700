/*
 * Throws IllegalArgumentException with the given message and never returns normally.
 */
package unnamed;

public abstract class Errors {
    public static final void throwIllegalArgument(final String s) {
        throw new IllegalArgumentException(s);
    }
}
