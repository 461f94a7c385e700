/*
 * Growable list of primitive longs: elements is the backing array and size counts the used prefix,
 * which is the only part that equals, hashCode and toString read.
 */
package unnamed;

import java.util.Arrays;

public final class LongArrayList {
    public long[] elements;
    public int size;

    public LongArrayList(int i) {
        // Capacity 0 reuses LongArrays.EMPTY_LONGS instead of allocating; the no-argument
        // constructor asks for 16.
        this.elements = i == 0 ? LongArrays.EMPTY_LONGS : new long[i];
    }

    public final void add(long j) {
        int i = this.size + 1;
        long[] array = this.elements;
        if (array.length < i) {
            // Grows to the larger of the needed size and 1.5 times the current length: 16 becomes
            // 24, while from an empty array the needed size 1 wins.
            this.elements = Arrays.copyOf(array, Math.max(i, (array.length * 3) / 2));
        }
        long[] grown = this.elements;
        int i2 = this.size;
        grown[i2] = j;
        this.size = i2 + 1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof LongArrayList)) {
            return false;
        }
        LongArrayList longArrayList = (LongArrayList) obj;
        if (longArrayList.size != this.size) {
            return false;
        }
        long[] array = this.elements;
        long[] other = longArrayList.elements;
        // Walks from the range's first index to its last, inclusive, stopping at the first
        // mismatch; when first is greater than last, the lists count as equal.
        IntProgressionBase range = CryptoUtils.rangeUntil(0, this.size);
        int i = range.first;
        int i2 = range.last;
        if (i > i2) {
            return true;
        }
        while (array[i] == other[i]) {
            if (i == i2) {
                return true;
            }
            i++;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long[] array = this.elements;
        int i = this.size;
        int i2 = 0;
        for (int i3 = 0; i3 < i; i3++) {
            // Adds up each element's Long.hashCode times 31, so order does not change the hash:
            // [1, 2] and [2, 1] both give (1 + 2) * 31 = 93.
            i2 += Long.hashCode(array[i3]) * 31;
        }
        return i2;
    }

    @Override
    public final String toString() {
        // Prints the used elements as "[a, b, c]" and an empty list as "[]".
        StringBuilder sb = new StringBuilder();
        sb.append((CharSequence) "[");
        long[] array = this.elements;
        int i = this.size;
        int i2 = 0;
        while (true) {
            if (i2 >= i) {
                sb.append((CharSequence) "]");
                break;
            }
            long j = array[i2];
            if (i2 == -1) {
                sb.append((CharSequence) "...");
                break;
            }
            if (i2 != 0) {
                sb.append((CharSequence) ", ");
            }
            sb.append(j);
            i2++;
        }
        return sb.toString();
    }

    public LongArrayList() {
        this(16);
    }
}
