/*
 * Backs a RecyclerView with a database Cursor. changeCursor swaps the cursor and moves the
 * CursorObserver registration from the old cursor to the new one. It also caches the index of the
 * required "_id" column and marks the data valid or invalid. getItemCount, getItemId and
 * onBindViewHolder all read that shared state, and they return 0 or log an error while no valid
 * cursor is set. Subclasses supply bindView, which receives the cursor already moved to the row
 * being bound.
 */
package unnamed;

import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CursorRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Cursor cursor = null;
    public boolean dataValid = false;
    public int rowIdColumn = -1;
    public final CursorObserver observer = new CursorObserver(0, this);

    public abstract void bindView(RecyclerView.ViewHolder holder, Cursor cursor);

    public CursorRecyclerAdapter() {
        if (this.cursor != null) {
            this.cursor.registerDataSetObserver(this.observer);
        }
    }

    @Override
    public final int getItemCount() {
        if (this.dataValid && this.cursor != null) {
            return this.cursor.getCount();
        }
        return 0;
    }

    @Override
    public final long getItemId(int i) {
        // Ids come from the cached _id column. An invalid cursor, or a position the cursor cannot
        // move to, yields id 0.
        if (!this.dataValid || this.cursor == null || !this.cursor.moveToPosition(i)) {
            return 0;
        }
        return this.cursor.getLong(this.rowIdColumn);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (this.dataValid) {
            // A position the cursor cannot reach is logged and the holder is left unbound, rather
            // than binding it with a stale row.
            if (this.cursor.moveToPosition(i)) {
                bindView(holder, this.cursor);
                return;
            }
            ErrorLog.logError("couldn't move cursor to position " + i, null);
            return;
        }
        ErrorLog.logError("this should only be called when the cursor is valid", null);
    }

    public final void changeCursor(Cursor cursor) {
        // Passing the current cursor again does nothing, so no second observer registration and no
        // redundant refresh happen.
        if (cursor != this.cursor) {
            if (!(this.cursor == null || this.observer == null)) {
                this.cursor.unregisterDataSetObserver(this.observer);
            }
            this.cursor = cursor;
            if (cursor != null) {
                if (this.observer != null) {
                    cursor.registerDataSetObserver(this.observer);
                }
                // getColumnIndexOrThrow throws IllegalArgumentException when the new cursor has no
                // _id column; by then the field and the observer registration have already been
                // switched.
                this.rowIdColumn = cursor.getColumnIndexOrThrow("_id");
                this.dataValid = true;
                notifyDataSetChanged();
                return;
            }
            this.rowIdColumn = -1;
            this.dataValid = false;
            notifyDataSetChanged();
        }
    }
}
