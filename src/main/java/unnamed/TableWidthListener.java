package unnamed;

import android.view.View;
import android.widget.TableLayout;

/**
 * Waits for a table's first layout: a table wider than the limit gets its columns shrunk to fit and
 * is waited for once more; otherwise the renderer stops waiting for it.
 */
public final class TableWidthListener implements View.OnLayoutChangeListener {
    public final HtmlTableRenderer renderer;
    public final int width;

    public TableWidthListener(HtmlTableRenderer renderer, int width) {
        this.renderer = renderer;
        this.width = width;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        // One-shot: removed first, so the requestLayout below does not run this listener again.
        view.removeOnLayoutChangeListener(this);
        int maxWidth = width;
        // Table wider than the limit: shrink its columns to fit
        if (right - left > maxWidth) {
            // The width is set on the params so the shrunk columns have a bound to fit into.
            view.getLayoutParams().width = maxWidth;
            ((TableLayout) view).setShrinkAllColumns(true);
            view.requestLayout();
            // The listener reacts to the layout that follows the shrink.
            view.addOnLayoutChangeListener(new TableLayoutListener(renderer, 0));
        } else {
            renderer.removeScrollView(view);
        }
    }
}
