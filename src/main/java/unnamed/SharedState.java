package unnamed;

import android.graphics.Rect;
import android.util.SparseArray;

/**
 * Per-item state shared by the views that draw one comment's text and tables.
 */
public final class SharedState {
    /** Where each table (by index) sits over the text, once placed. */
    public final SparseArray<Rect> bounds = new SparseArray<>();
}
