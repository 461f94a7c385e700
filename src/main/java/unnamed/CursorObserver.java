/*
 * Listens to a CursorRecyclerAdapter's cursor and copies its state into the adapter's dataValid
 * flag. It then redraws all rows, so the rows follow the cursor when its data changes or it
 * becomes invalid.
 */
package unnamed;

import android.database.DataSetObserver;

/** Keeps a CursorRecyclerAdapter's rows in step with its cursor. */
public final class CursorObserver extends DataSetObserver {
    public final int kind;
    public final CursorRecyclerAdapter adapter;

    public CursorObserver(int kind, CursorRecyclerAdapter adapter) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        // The flag is set before notifyDataSetChanged so that rows rebound by that call already
        // see the new state.
        adapter.dataValid = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onInvalidated() {
        adapter.dataValid = false;
        adapter.notifyDataSetChanged();
    }
}
