// Stands in for the bundled Glide and Guava Preconditions (renamed StateFactory): the argument and index checks WeakResourceRef and RegularImmutableList2 make.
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

    /** index, or an IndexOutOfBoundsException when it is not in 0..size-1. */
    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            // Guava words a negative index differently.
            throw new IndexOutOfBoundsException("index (" + index + ") must be less than size (" + size + ")");
        }
        return index;
    }
}
