/*
 * A span that sets the paint's typeface both when text is drawn and when it is measured, so
 * laid-out widths match the drawn glyphs.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Draws and measures its text in the given typeface.
 */
public final class CustomFontSpan extends MetricAffectingSpan {
    public final int kind;
    public final Typeface typeface;

    public CustomFontSpan(int kind, Typeface typeface) {
        this.kind = kind;
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(typeface);
    }

    /**
     * If only updateDrawState set the typeface, layout would measure with the previous typeface
     * and the drawn text could overflow or leave gaps.
     */
    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
    }
}
