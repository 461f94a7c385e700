/*
 * Item decoration that draws a divider below each list row whose view holder asks for one after it
 * and whose following row accepts one before it. getItemOffsets reserves dividerHeight pixels
 * under such rows and onDraw paints the divider drawable into that gap. Both rely on
 * shouldDrawDivider, so reserved space and drawing always agree.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DividerItemDecoration2 extends RecyclerItemDecoration {

    public final SectionAdapter adapter;

    public Drawable divider;
    public int     dividerHeight;
    public boolean drawLastDivider;

    public DividerItemDecoration2(SectionAdapter adapter) {
        this.adapter = adapter;
        // The last visible row gets a divider unless this is turned off.
        drawLastDivider = true;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        if (shouldDrawDivider(view, parent)) {
            outRect.bottom = dividerHeight;
        }
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent) {

        if (divider == null) {
            return;
        }

        int childCount = parent.getChildCount();
        int width = parent.getWidth();

        for (int i = 0; i < childCount; i++) {

            View view = parent.getChildAt(i);

            if (shouldDrawDivider(view, parent)) {

                // getY includes the view's translation, so the divider follows a row while it
                // moves.
                int top = (int) view.getY();
                int bottom = top + view.getHeight();

                divider.setBounds(0, bottom, width, bottom + dividerHeight);
                divider.draw(canvas);
            }
        }
    }

    public final boolean shouldDrawDivider(View view, RecyclerView parent) {
        RecyclerViewHolder holder = parent.O(view);

        if (!(holder instanceof SectionViewHolder) || !((SectionViewHolder) holder).dividerAfter) {
            return false;
        }

        boolean drawLast = this.drawLastDivider;

        int index = parent.indexOfChild(view);

        // Only attached children are checked, so the last visible child, not necessarily the last
        // adapter item, is the one governed by drawLastDivider.
        if (index >= parent.getChildCount() - 1) {
            return drawLast;
        }

        holder = parent.O(parent.getChildAt(index + 1));
        return holder instanceof SectionViewHolder && ((SectionViewHolder) holder).dividerBefore;
    }
}
