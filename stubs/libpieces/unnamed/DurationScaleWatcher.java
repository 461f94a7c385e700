// Stands in for a bundled library's dynamicanimation (spring animation handler) internals, which DispatchTask names: only the members called.
package unnamed;

public class DurationScaleWatcher implements android.animation.ValueAnimator.DurationScaleChangeListener {
    public void onChanged(float scale) {}
}
