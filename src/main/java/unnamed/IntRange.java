/*
 * Inclusive int range whose equality and hash treat every empty range as the same value.
 */
package unnamed;

/**
 * Inclusive range of int values; empty when first is greater than last.
 */
public final class IntRange extends IntProgressionBase {
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    @Override
    public final boolean equals(Object o) {
        if (o instanceof IntRange) {
            // Two empty ranges are equal whatever their bounds, e.g. 5..3 equals EMPTY (1..0);
            // otherwise both bounds must match, and step is never compared.
            if (!isEmpty() || !((IntRange) o).isEmpty()) {
                IntProgressionBase other = (IntRange) o;
                int otherFirst = other.first;
                if (this.first != otherFirst || last != other.last) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // All empty ranges hash to -1, matching equals; 2..5 hashes to 2*31+5 = 67.
        if (isEmpty())
            return -1;
        else
            return first * 31 + last;
    }

    @Override
    public final boolean isEmpty() {
        return first > last;
    }

    @Override
    public final String toString() {
        return this.first + ".." + this.last;
    }

    public IntRange(int first, int last, int step) {
        super(first, last, step);
    }
}
