/*
 * Base item decoration whose offset method gives each item a zero inset and whose two canvas hooks
 * draw nothing, so subclasses override only what they need.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerItemDecoration {
    public void a(Rect rect, View view, RecyclerView recyclerView) {
        ((ItemLayoutParams) view.getLayoutParams()).holder.getClass();
        rect.set(0, 0, 0, 0);
    }

    public void b(Canvas canvas, RecyclerView recyclerView) {
    }

    public void c(Canvas canvas, RecyclerView recyclerView) {
    }
}
