/*
 * Immutable value holding a Range, with current and steps fixed at zero in its string form and its
 * hash. Equality compares only the range.
 */
package unnamed;

public final class ProgressRangeInfo {
    public static final ProgressRangeInfo DEFAULT = new ProgressRangeInfo(new Range());
    public final Range range;

    public ProgressRangeInfo(Range range) {
        this.range = range;
        if (Float.isNaN(0.0f)) {
            ErrorLogger.fail("current must not be NaN");
            throw null;
        }
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof ProgressRangeInfo) && this.range.equals(((ProgressRangeInfo) other).range);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Float.hashCode(0.0f) is 0, so the hash reduces to range.hashCode() * 31; a range hashing
        // to 5 gives 155.
        return (this.range.hashCode() + Float.hashCode(0.0f) * 31) * 31;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ProgressBarRangeInfo(current=0.0, range=" + this.range + ", steps=0)";
    }
}
