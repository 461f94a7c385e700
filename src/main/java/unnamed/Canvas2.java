package unnamed;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The find-in-comments highlights the adapter draws: the matches in each row's text by adapter
 * position, those in its table cells by position and then by table and cell (table index in the
 * high 32 bits of the key, cell index in the low), and the current match.
 */
public final class Canvas2 {
    public final SparseArray<List<SearchMatch>> matchesByPosition = new SparseArray<>();
    public final SparseArray<Map<Long, List<SearchMatch>>> matches = new SparseArray<>();
    public final SearchMatch currentMatch;

    public Canvas2(List<SearchMatch> all, int current) {
        for (SearchMatch match : all) {
            List<SearchMatch> list;
            if (match.isTableMatch()) {
                Map<Long, List<SearchMatch>> cells = matches.get(match.item);
                if (cells == null) {
                    cells = new HashMap<>();
                    matches.put(match.item, cells);
                }
                // The mask stops a negative cell index from filling the high bits. Example: table
                // 2, cell 5 gives 2 << 32 | 5 = 8589934597.
                long key = (long) match.cellIndex & 4294967295L | (long) match.tableIndex << 32;
                list = cells.get(key);
                if (list == null) {
                    list = new ArrayList<>();
                    cells.put(key, list);
                }
            } else {
                list = matchesByPosition.get(match.item);
                if (list == null) {
                    list = new ArrayList<>();
                    matchesByPosition.put(match.item, list);
                }
            }
            // matchIndex is the match's place within its own row or cell list, counted in the
            // order of all.
            match.matchIndex = list.size();
            list.add(match);
        }
        // An out-of-range current, such as -1, leaves no current match.
        currentMatch = current >= 0 && current < all.size() ? all.get(current) : null;
    }
}
