/*
 * Contract for a refreshable source of mapped rows with row and column counts; the header defaults
 * to null.
 */
package unnamed;

import java.util.Map;

public interface RowDataSource {
    void refresh();

    Map getRows();

    default HashIndex getHeader() {
        return null;
    }

    int getRowCount();

    int getColumnCount();
}
