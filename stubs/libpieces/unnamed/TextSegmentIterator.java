// Stands in for the bundled Compose AccessibilityIterators.AbstractTextSegmentIterator (renamed TextSegmentIterator): steps through a text by segments, each given as a [start, end] range.
package unnamed;

public abstract class TextSegmentIterator {
    public String text;

    public final String getText() {
        return text;
    }

    /** The range [start, end], or null when it is empty or either end is negative. */
    public final int[] getRange(int start, int end) {
        if (start < 0 || end < 0 || start == end) {
            return null;
        }
        return new int[] {start, end};
    }

    /** The next segment after index i, or null. */
    public abstract int[] getParagraphRangeAfter(int i);

    /** The segment before index i, or null. */
    public abstract int[] getParagraphRangeBefore(int i);
}
