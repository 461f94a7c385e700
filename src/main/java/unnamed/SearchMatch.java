package unnamed;

/**
 * One find-in-comments match: the item (adapter position) and comment id it is in, its range in the
 * item's text, and for a match in a table cell the table, the cell and the range in the cell (else
 * -1). matchIndex is its number among the matches of the same row text or cell.
 */
public final class SearchMatch {
    public final String id;
    public final int item;
    public final int start;
    public final int end;
    public final int tableIndex;
    public final int cellIndex;
    public final int cellStart;
    public final int cellEnd;
    /**
     * Not final: set after construction, once the matches of the same text are counted.
     */
    public int matchIndex;

    public SearchMatch(String id, int item, int start, int end, int tableIndex, int cellIndex, int cellStart,
            int cellEnd) {
        this.id = id;
        this.item = item;
        this.start = start;
        this.end = end;
        this.tableIndex = tableIndex;
        this.cellIndex = cellIndex;
        this.cellStart = cellStart;
        this.cellEnd = cellEnd;
    }

    public final boolean isTableMatch() {
        // -1 marks a match outside any table.
        return tableIndex >= 0;
    }

    /** A match found by a query (one made as a stand-in for none is not). */
    public final boolean isActive() {
        return id != null;
    }
}
