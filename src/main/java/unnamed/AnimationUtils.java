/*
 * Shared, reused interpolator instances plus float and int interpolation helpers. Which curve each
 * CurveInterpolator builds is chosen by its integer argument.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public abstract class AnimationUtils {
  public static final LinearInterpolator LINEAR_INTERPOLATOR;
  public static final CurveInterpolator FAST_OUT_SLOW_IN_INTERPOLATOR = new CurveInterpolator(1);
  public static final CurveInterpolator LINEAR_OUT_SLOW_IN_INTERPOLATOR = new CurveInterpolator(0);
  public static final CurveInterpolator FAST_OUT_LINEAR_IN_INTERPOLATOR = new CurveInterpolator(2);
  public static final DecelerateInterpolator DECELERATE_INTERPOLATOR;

  static {
    LinearInterpolator linearInterpolator = new LinearInterpolator();
    LINEAR_INTERPOLATOR = linearInterpolator;
    DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    DECELERATE_INTERPOLATOR = decelerateInterpolator;
  }

  /**
   * Straight-line blend: fraction 0 gives startValue, 1 gives endValue, and values outside 0..1
   * extrapolate. For example, lerp(10, 20, 0.25) = 12.5.
   */
  public static float lerp(float startValue, float endValue, float fraction) {
    return ((endValue - startValue) * fraction) + startValue;
  }

  /**
   * Holds the edge values outside the window and rescales inside it. With values 0..100, window
   * 0.2..0.6 and fraction 0.4, the inner fraction is 0.2/0.4 = 0.5, giving 50.
   */
  public static float mapRangeClamped(float startValue, float endValue, float startFraction, float endFraction, float fraction) {
    return fraction <= startFraction ? startValue : fraction >= endFraction ? endValue : lerp(startValue, endValue, (fraction - startFraction) / (endFraction - startFraction));
  }

  /**
   * Only the offset is rounded. For example, fraction 0.5 from 0 to 3 gives round(1.5) = 2.
   */
  public static int lerpInt(float fraction, int startValue, int endValue) {
    return Math.round(fraction * (endValue - startValue)) + startValue;
  }
}
