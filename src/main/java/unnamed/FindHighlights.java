package unnamed;

import android.text.Spannable;
import android.text.style.BackgroundColorSpan;

import java.util.List;

/**
 * Marks find-in-comments matches in a text: the current one (by its index in the list) in one
 * colour, the others in another. Matches in table cells are marked at their range in the cell.
 */
public final class FindHighlights {
    private FindHighlights() {
    }

    public static void apply(Spannable text, List matches, int currentIndex, int currentColor, int otherColor) {
        for (int i = 0; i < matches.size(); i++) {
            SearchMatch match = (SearchMatch) matches.get(i);
            // For a table match, its cell offsets are used instead of its offsets in the whole
            // text.
            int start = match.isTableMatch() ? match.cellStart : match.start;
            int end = match.isTableMatch() ? match.cellEnd : match.end;
            // Ranges that fall outside this text are skipped, because setSpan would otherwise
            // throw.
            if (start < 0 || end > text.length()) {
                continue;
            }
            // A currentIndex of -1 marks none of the matches as current.
            text.setSpan(new BackgroundColorSpan(i == currentIndex ? currentColor : otherColor), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
