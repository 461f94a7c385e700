// Stands in for the bundled Glide Preconditions (renamed StateFactory): the argument check WeakResourceRef makes.
package unnamed;

public final class StateFactory {
    private StateFactory() {
    }

    /** arg, or a NullPointerException with message when it is null. */
    public static Object checkNotNull(Object arg, String message) {
        if (arg == null) {
            throw new NullPointerException(message);
        }
        return arg;
    }
}
