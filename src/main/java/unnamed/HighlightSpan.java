package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Stands where a table goes in a text (its one placeholder character): it draws nothing and, once
 * HtmlTableRenderer has put the table's view over the text, makes its line as tall as that view, so
 * the text below the table starts after it.
 */
public final class HighlightSpan extends ReplacementSpan {
    public final int tableIndex;
    /**
     * Holds nothing until the table view is set. The weak reference does not keep the view alive.
     */
    public WeakReference tableViewRef = new WeakReference(null);

    public HighlightSpan(int tableIndex) {
        this.tableIndex = tableIndex;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        View table = (View) tableViewRef.get();
        // Before the table is set, or when only the width is asked (fm is null), the line keeps
        // its normal height.
        if (table != null && fm != null) {
            int height = table.getMeasuredHeight();
            // Ascent reaches up by the table's height and descent stays 0, so the line is as tall
            // as the table. A 300 px table gives ascent -300.
            fm.ascent = fm.top = -height;
            fm.descent = fm.bottom = 0;
        }
        // The span has zero width, so it pushes nothing aside on its line.
        return 0;
    }

    /**
     * Nothing is drawn here, because the table's own view covers this place.
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
            Paint paint) {
    }
}
