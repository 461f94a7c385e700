/*
 * Immutable value pairing a row count with a column count, where equality, hashing and the text
 * form all use both fields.
 */
package unnamed;

public final class CollectionInfo {
    public final int rowCount;

    public final int columnCount;

    public CollectionInfo(int rowCount, int columnCount) {
        this.rowCount = rowCount;
        this.columnCount = columnCount;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CollectionInfo)) {
            return false;
        }
        CollectionInfo other = (CollectionInfo) o;
        int rowCount = other.rowCount;
        // Rows are compared first, and columns are checked only when the row counts match.
        if (this.rowCount != rowCount) {
            return false;
        }
        return columnCount == other.columnCount;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 * rowCount + columnCount, so 2 rows and 3 columns hash to 65.
        int hash = Integer.hashCode(rowCount) * 31;
        return Integer.hashCode(columnCount) + hash;
    }

    @Override
    public final String toString() {
        return HashUtil.appendAndClose(new StringBuilder("CollectionInfo(rowCount=").append(rowCount).append(", columnCount="), columnCount, ')');
    }
}
