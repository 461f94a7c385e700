// Stands in for a bundled library's lookup-table interpolators (AndroidX's FastOutSlowIn, LinearOutSlowIn and FastOutLinearIn under one class), which AnimationUtils names: only the members called.
package unnamed;

import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public final class CurveInterpolator implements Interpolator {
    private final Interpolator curve;

    /** Kind 0: linear out, slow in; 1: fast out, slow in; 2: fast out, linear in. */
    public CurveInterpolator(int kind) {
        switch (kind) {
            case 0:
                this.curve = new LinearOutSlowInInterpolator();
                break;
            case 1:
                this.curve = new FastOutSlowInInterpolator();
                break;
            default:
                this.curve = new FastOutLinearInInterpolator();
                break;
        }
    }

    @Override
    public float getInterpolation(float input) {
        return this.curve.getInterpolation(input);
    }
}
