/*
 * Holds a TextPaint preset to text size 10, plus a static per-thread slot shared by the class.
 */
package unnamed;

import android.text.TextPaint;

public final class TextMeasureHelper
{
    public static final ThreadLocal perThreadCache = new ThreadLocal<>();
    public final TextPaint paint;
    
    public TextMeasureHelper() {
        (this.paint = new TextPaint()).setTextSize(10.0f);
    }
}
