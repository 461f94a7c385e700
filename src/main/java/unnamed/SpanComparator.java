package unnamed;

import java.util.Comparator;

/**
 * Orders {start, end, ...} ranges by start, then end.
 */
public final class SpanComparator implements Comparator<int[]> {
    public final int kind;

    public SpanComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(int[] a, int[] b) {
        // Integer.compare avoids the overflow that subtraction could cause. With equal starts the
        // shorter range comes first; elements after the first two are ignored.
        return a[0] != b[0] ? Integer.compare(a[0], b[0]) : Integer.compare(a[1], b[1]);
    }
}
