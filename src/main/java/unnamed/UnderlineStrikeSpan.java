/*
 * Text span that sets underline and strikethrough on the paint from two fixed flags.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

public final class UnderlineStrikeSpan extends CharacterStyle
{
    public final boolean underline;
    public final boolean lineThrough;
    
    public UnderlineStrikeSpan(final boolean underline, final boolean lineThrough) {
        this.underline = underline;
        this.lineThrough = lineThrough;
    }
    
    @Override
    public final void updateDrawState(final TextPaint textPaint) {
        // Both flags are always written, so false clears an underline or strike set earlier on the
        // same paint.
        textPaint.setUnderlineText(this.underline);
        textPaint.setStrikeThruText(this.lineThrough);
    }
}
