// Stands in for the bundled Guava Preconditions as obfuscated in its copy (ta4): W is checkElementIndex.
package unnamed;

public final class ta4 {
    private ta4() {
    }

    /** index, or an IndexOutOfBoundsException when it is not in 0..size-1. */
    public static int W(int index, int size) {
        return StateFactory.checkElementIndex(index, size);
    }
}
