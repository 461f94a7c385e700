/*
 * Immutable value pairing an item and a tag with a start and an end. The constructor rejects a
 * start greater than the end, and equality, hashing and the text form cover all four fields.
 */
package unnamed;

/**
 * @property item the object attached to the range
 * @property start the starting position of the range
 * @property end the end position of the range
 * @property tag the tag of the range
 */
public final class Range {
    public final Object item;
    public final int start;
    public final int end;
    public final String tag;

    public Range(Object item, int start, int end, String tag) {
        this.item = item;
        this.start = start;
        this.end = end;
        this.tag = tag;
        // An equal start and end is accepted, so empty ranges are allowed; only start > end
        // reaches Checks.fail.
        if (!(start <= end)) {
            String message = "Reversed range is not supported";
            Checks.fail(message);
        }
    }

    public Range(int start, int end, Object item) {
        // Shorthand with the item last and an empty tag.
        this(item, start, end, "");
    }

    // Bit 1 of mask keeps the old item, bit 4 keeps the old end.
    public static Range copy(Range range, RangeItem item, int end, int mask) {
        Object newItem = item;
        if ((mask & 1) != 0) {
            newItem = range.item;
        }
        // start and tag always come from range. With mask 5, both the item and the end are kept,
        // giving a range equal to the original. With mask 0, the new item and end are taken, and
        // an end below start then fails in the constructor.
        int start = range.start;

        if ((mask & 4) != 0) {
            end = range.end;
        }

        String tag = range.tag;
        return new Range(newItem, start, end, tag);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Range)) {
            return false;
        } else {
            Range range = (Range)other;
            if (!ActionBarHelper.areEqual(this.item, range.item)) {
                return false;
            } else if (this.start != range.start) {
                return false;
            } else if (this.end != range.end) {
                return false;
            } else {
                return ActionBarHelper.areEqual(this.tag, range.tag);
            }
        }
    }

    @Override
    public final int hashCode() {
        Object item = this.item;
        int hash = (item == null ? 0 : item.hashCode()) * 31;
        hash = ObjectHelpers.combineHash(this.start, hash, 31);
        hash = ObjectHelpers.combineHash(this.end, hash, 31);
        // tag is dereferenced directly, so hashCode requires a non-null tag.
        return this.tag.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return ObjectHelpers.finishString(new StringBuilder("Range(item=").append(this.item).append(", start=")
                .append(this.start).append(", end=").append(this.end).append(", tag="), this.tag, ')');
    }
}
