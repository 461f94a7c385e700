package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Space above the first row and below the last row of a list. */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 8dp in pixels: at density 2.75 this is 22.
        int spacing = Math.round(8 * view.getResources().getDisplayMetrics().density);
        // NO_POSITION (-1), as during a removal, matches neither edge.
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.top = spacing;
        }
        // A list with one row gives that row both the top and the bottom space.
        if (position == state.getItemCount() - 1) {
            outRect.bottom = spacing;
        }
    }
}
