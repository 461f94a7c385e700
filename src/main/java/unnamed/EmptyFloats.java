/*
 * Holds a shared zero-length float array in EMPTY. The static block also runs table-sizing
 * arithmetic whose results are dropped.
 */
package unnamed;

import java.util.Arrays;

public abstract class EmptyFloats {
    public static final float[] EMPTY;

    static {
        // Builds an empty table's metadata and marks its sentinel slot; the result is not kept.
        long[] metadata = GroupTables.EMPTY_GROUP;
        int capacity = GroupTables.capacityForSize(0);
        int max;
        if (capacity > 0) {
            max = Math.max(7, GroupTables.normalizeCapacity(capacity));
        } else {
            max = 0;
        }
        if (max != 0) {
            // Longs needed to hold max + 8 one-byte slots; for max 7, (7 + 15 & ~7) >> 3 = 16 >> 3
            // = 2.
            int size = (max + 15 & ~7) >> 3;
            metadata = new long[size];
            Arrays.fill(metadata, 0, size, -9187201950435737472L);
        }
        // Byte slot max lies in word max >> 3 at bit (max & 7) * 8; for max 7 that is word 0, bits
        // 56 to 63, all set to ones below.
        int index = max >> 3;
        int shift = (max & 7) << 3;
        long word = metadata[index];
        long mask = 255L << shift;
        metadata[index] = word & ~mask | mask;
        float[] values = new float[max];
        EMPTY = new float[0];
    }
}
