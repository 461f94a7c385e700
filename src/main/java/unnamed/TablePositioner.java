/*
 * Works in two passes over the text view, which is reached through a weak reference, so run does
 * nothing once that view is gone. run links spans to tables, re-sets the text and registers a
 * one-shot listener that calls place after the next layout. Spans and tables are paired by order:
 * the i-th HighlightSpan from getSpans with the i-th entry of renderer.tableLayouts. Extras on
 * either side are skipped.
 */
package unnamed;

import android.graphics.Rect;
import android.text.Layout;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.drarelia.android.tildes.R;

import java.lang.ref.WeakReference;

/**
 * Runs once the text and its tables have been laid out: each table span of the text takes its
 * table's height, and once the text is laid out again each table is put over its span's line,
 * shown, and its place kept in the item's SharedState.
 */
public final class TablePositioner implements Runnable {
    public final HtmlTableRenderer renderer;

    public TablePositioner(HtmlTableRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void run() {
        TextView view = (TextView) renderer.viewRef.get();
        if (view == null || !(view.getText() instanceof Spanned)) {
            return;
        }
        Spanned text = (Spanned) view.getText();
        HighlightSpan[] spans = text.getSpans(0, text.length(), HighlightSpan.class);
        for (int i = 0; i < spans.length && i < renderer.tableLayouts.size(); i++) {
            TableHolder holder = (TableHolder) ((TableLayout) renderer.tableLayouts.get(i)).getTag(R.id.TAG_HOLDER);
            // Each span is linked to its table's scroll view before setText, so the next layout
            // can give the span the table's height.
            spans[i].tableViewRef = new WeakReference(holder.scrollView);
        }
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                    int oldRight, int oldBottom) {
                // Removed at once, so only the layout following this setText leads to placement.
                v.removeOnLayoutChangeListener(this);
                place((TextView) v);
            }
        });
        // laid out anew, so that the table spans take their tables' heights
        view.setText(text);
    }

    public final void place(TextView view) {
        Layout layout = view.getLayout();
        if (layout == null || !(view.getText() instanceof Spanned)) {
            return;
        }
        Spanned text = (Spanned) view.getText();
        HighlightSpan[] spans = text.getSpans(0, text.length(), HighlightSpan.class);
        // The content width inside the padding caps each table's width, while its height stays the
        // measured height. For example, a view 1080 wide with 48 padding on each side gives 984,
        // so a table measured at 1500 gets 984.
        int width = view.getWidth() - view.getTotalPaddingLeft() - view.getTotalPaddingRight();
        for (int i = 0; i < spans.length && i < renderer.tableLayouts.size(); i++) {
            TableHolder holder = (TableHolder) ((TableLayout) renderer.tableLayouts.get(i)).getTag(R.id.TAG_HOLDER);
            View table = holder.scrollView;
            int line = layout.getLineForOffset(text.getSpanStart(spans[i]));
            int left = view.getLeft() + view.getTotalPaddingLeft();
            // Coordinates are relative to the text view's parent. For example, a view top of 200,
            // top padding of 16 and a line top of 320 give 536.
            int top = view.getTop() + view.getTotalPaddingTop() + layout.getLineTop(line);
            Rect bounds = new Rect(left, top, left + Math.min(table.getMeasuredWidth(), width),
                    top + table.getMeasuredHeight());
            Object dimensions = table.getTag(R.id.TAG_TABLE_DIMENSIONS);
            // Bounds are kept by the span's tableIndex only when the table carries a SharedState
            // tag. Otherwise only the layout params are set.
            if (dimensions instanceof SharedState) {
                ((SharedState) dimensions).bounds.put(spans[i].tableIndex, bounds);
            }
            // The table's layout params must be margin params. Its size and margins are copied
            // from the bounds before it is shown.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) table.getLayoutParams();
            params.width = bounds.width();
            params.height = bounds.height();
            params.leftMargin = bounds.left;
            params.topMargin = bounds.top;
            table.setLayoutParams(params);
            table.setVisibility(View.VISIBLE);
        }
    }
}
