// Stands in for a bundled library's internal type, which DispatchTask names: only the members called.
package unnamed;

public class DurationScaleWatcher implements android.animation.ValueAnimator.DurationScaleChangeListener {
    public void onChanged(float scale) {}
}
