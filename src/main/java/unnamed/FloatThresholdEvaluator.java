/*
 * Interpolates linearly between two Float values but snaps any result below 0.1 to zero; for
 * example, fraction 0.05 from 0 to 1 gives 0.05, returned as 0.
 */
package unnamed;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;

public final class FloatThresholdEvaluator implements TypeEvaluator {
    public final FloatEvaluator evaluator;

    {
        this.evaluator = new FloatEvaluator();
    }

    public Object evaluate(float fraction, Object startValue, Object endValue) {
        Float start = (Float)startValue;
        Float end = (Float)endValue;
        float value = this.evaluator.evaluate(fraction, start, end);
        return value < 0.1F ? 0.0F : value;
    }
}
