/*
 * Text iterator that treats runs of text between newlines as paragraphs. The forward search skips
 * newlines and extends to the next boundary; the backward search steps back over newlines and then
 * to the paragraph's start. Both return the span through getRange, or null when there is none.
 */
package unnamed;

public final class ParagraphIterator extends TextSegmentIterator {
    public static ParagraphIterator instance;

    /**
     * A boundary is an offset just after a non-newline character, at the end of the text or before
     * a newline. In "ab\ncd" offsets 2 and 5 are boundaries.
     */
    public final boolean isParagraphBoundary(int i) {
        return i > 0 && getText().charAt(i - 1) != '\n' && (i == getText().length() || getText().charAt(i) == '\n');
    }

    @Override // unnamed.TextSegmentIterator
    public final int[] getParagraphRangeAfter(int i) {
        int length = getText().length();
        if (length > 0 && i < length) {
            if (i < 0) {
                i = 0;
            }
            // Skips newlines, so from offset 2 in "ab\ncd" the paragraph starts at 3 and the range
            // becomes 3 to 5.
            while (i < length && getText().charAt(i) == '\n') {
                if (getText().charAt(i) != '\n' && (i == 0 || getText().charAt(i - 1) == '\n')) {
                    break;
                }
                i++;
            }
            if (i < length) {
                int i2 = i + 1;
                while (i2 < length && !isParagraphBoundary(i2)) {
                    i2++;
                }
                return getRange(i, i2);
            }
        }
        // Null for empty text, an offset at or past the end, or text that holds only newlines from
        // the offset on.
        return null;
    }

    @Override // unnamed.TextSegmentIterator
    public final int[] getParagraphRangeBefore(int i) {
        int length = getText().length();
        if (length <= 0 || i <= 0) {
            return null;
        }
        if (i > length) {
            i = length;
        }
        // Steps back over trailing newlines so the search starts inside the previous paragraph.
        while (i > 0 && getText().charAt(i - 1) == '\n' && !isParagraphBoundary(i)) {
            i--;
        }
        if (i <= 0) {
            return null;
        }
        int i2 = i - 1;
        // Moves back to the paragraph's first character. From 5 in "ab\ncd" it stops at 3, giving
        // the range 3 to 5.
        while (i2 > 0 && (getText().charAt(i2) == '\n' || (i2 != 0 && getText().charAt(i2 - 1) != '\n'))) {
            i2--;
        }
        return getRange(i2, i);
    }
}
