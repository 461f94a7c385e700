/*
 * A single-method interface that maps a RectF to one float value.
 */
package unnamed;

import android.graphics.RectF;

public interface CornerMeasure
{
    float computeFraction
            (RectF rect);
}
