package unnamed;

import android.view.View;

/**
 * Layout listener of HtmlTableRenderer's views. Kind 0: a view it waits for (the text, or a table
 * whose columns were shrunk) has been laid out, once. Kind 1: the text view's size changed, so the
 * tables are placed again.
 */
public final class TableLayoutListener implements View.OnLayoutChangeListener {
    public final HtmlTableRenderer renderer;
    public final int kind;

    public TableLayoutListener(HtmlTableRenderer renderer, int kind) {
        this.renderer = renderer;
        this.kind = kind;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        if (kind == 0) {
            // Removed first, so it runs only once even if removeScrollView causes another layout.
            v.removeOnLayoutChangeListener(this);
            renderer.removeScrollView(v);
        } else if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            // Removing before posting merges several size changes before the next frame into one
            // placement.
            renderer.handler.removeCallbacks(renderer.layoutRunnable);
            renderer.handler.post(renderer.layoutRunnable);
        }
    }
}
