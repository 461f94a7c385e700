package unnamed;

import android.widget.HorizontalScrollView;
import android.widget.TableLayout;

/**
 * The views of one table_container: the scroll view and the table in it.
 */
public final class TableHolder {
    public final HorizontalScrollView scrollView;
    /**
     * The table inside scrollView, from the same table_container.
     */
    public final TableLayout tableLayout;

    public TableHolder(HorizontalScrollView scrollView, TableLayout tableLayout) {
        this.scrollView = scrollView;
        this.tableLayout = tableLayout;
    }
}
