/*
 * Row source with no data: an empty row map, zero rows and zero columns, and a refresh that does
 * nothing.
 */
package unnamed;

import java.util.Map;

public final class EmptyResult implements RowDataSource {
    @Override
    public final Map getRows() {
        return kotlin.collections.MapsKt.emptyMap();
    }

    @Override
    public final void refresh() {}

    @Override
    public final int getRowCount() {
        return 0;
    }

    @Override
    public final int getColumnCount() {
        return 0;
    }
}
