// Stands in for a bundled library's androidx.collection hash table helpers (ScatterMap's group metadata), which EmptyFloats names: only the members called.
package unnamed;

public final class GroupTables {
    private GroupTables() {}

    /** Metadata of a table with no slots: one group of empty slots ending in the sentinel byte, then all-ones. */
    public static final long[] EMPTY_GROUP = {-9187201950435737345L, -1L};

    /** The slot count a table needs to hold size entries at the load factor of 7/8. */
    public static int capacityForSize(int size) {
        if (size == 7) {
            return 8;
        }
        return size + (size - 1) / 7;
    }

    /** The capacity rounded up to one less than a power of two (0 stays 0). */
    public static int normalizeCapacity(int capacity) {
        return capacity > 0 ? -1 >>> Integer.numberOfLeadingZeros(capacity) : 0;
    }
}
