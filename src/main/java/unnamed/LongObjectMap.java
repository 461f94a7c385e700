/*
 * Maps long keys to objects through parallel arrays sorted by key, where size counts the slots
 * indexOfKey searches. withEntry only reads this map and builds a new one, which drops entries
 * with null values and adds one entry in key order.
 */
package unnamed;

public final class LongObjectMap
{
    public final int size;
    public final long[] keys;
    public final Object[] values;
    
    public LongObjectMap(final int size, final long[] keys, final Object[] values) {
        this.size = size;
        this.keys = keys;
        this.values = values;
    }
    
    // Binary search over the sorted keys
    public final int indexOfKey(final long n) {
        final int n2 = this.size - 1;
        if (n2 == -1) {
            return -1;
        }
        final long[] keys = this.keys;
        int n3 = 0;
        if (n2 == 0) {
            final long n4 = keys[0];
            if (n4 == n) {
                return 0;
            }
            if (n4 > n) {
                return -1;
            }
            // With a single key, -1 places n before keys[0] and -2 after it, which matches the
            // -(insertionPoint + 1) result of the loop below.
            return -2;
        }
        int n5 = n2;
        while (n3 <= n5) {
            final int n6 = n3 + n5 >>> 1;
            final long n7 = keys[n6] - n;
            if (n7 < 0L) {
                n3 = n6 + 1;
            }
            else {
                if (n7 <= 0L) {
                    return n6;
                }
                n5 = n6 - 1;
            }
        }
        // When the key is not found, n3 is the insertion point. For keys [2, 5, 9] and n = 6, the
        // search ends with n3 = 2 and the result is -3.
        return -(n3 + 1);
    }
    
    // Copy without null values, with the new entry inserted in key order
    public final LongObjectMap withEntry(final long n, final Object o) {
        final Object[] values = this.values;
        int n3 = 0;
        // Non-null values are counted over the whole values array, not only the first size slots.
        // The result holds that count plus the new entry.
        for (int length = values.length, i = 0; i < length; ++i) {
            if (values[i] != null) {
                ++n3;
            }
        }
        final int n4 = n3 + 1;
        final long[] array = new long[n4];
        final Object[] array2 = new Object[n4];
        if (n4 > 1) {
            final long[] keys = this.keys;
            final int size = this.size;
            int n5 = 0;
            int n6 = 0;
            for (; n6 < n4 && n5 < size; ++n5) {
                final long n7 = keys[n5];
                final Object value = values[n5];
                // The new entry is inserted at the first stored key greater than n. break skips
                // ++n5, so the loop below still copies that key. An equal key does not stop the
                // loop, so an existing entry with key n is kept and the new entry lands after it.
                if (n7 > n) {
                    array[n6] = n;
                    array2[n6] = o;
                    ++n6;
                    break;
                }
                if (value != null) {
                    array[n6] = n7;
                    array2[n6] = value;
                    ++n6;
                }
            }
            // If every stored key is at most n, the new entry takes the last slot. For keys [1, 3,
            // 5] and n = 4, the first loop copies 1 and 3 and inserts 4, then the second loop
            // copies 5, giving [1, 3, 4, 5].
            if (n5 == size) {
                array[n3] = n;
                array2[n3] = o;
            }
            else {
                while (n6 < n4) {
                    final long n7 = keys[n5];
                    final Object value = values[n5];
                    if (value != null) {
                        array[n6] = n7;
                        array2[n6] = value;
                        ++n6;
                    }
                    ++n5;
                }
            }
            return new LongObjectMap(n4, array, array2);
        }
        // No non-null values remain, so the result holds only the new entry.
        array[0] = n;
        array2[0] = o;
        return new LongObjectMap(n4, array, array2);
    }
}
