// Stands in for the bundled Compose IntSize helpers (renamed PackedSizes): comparing sizes packed into a long.
package unnamed;

public final class PackedSizes {
    private PackedSizes() {
    }

    /** Whether the packed sizes a and b are the same. */
    public static boolean areEqual(long a, long b) {
        return a == b;
    }
}
