/*
 * Base for an animated value. It stores a kind, a duration and a raw progress, maps that progress
 * through an optional interpolator, and returns a scale of 1 unless a subclass overrides getScale.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class AnimatedValue {
    public final Interpolator interpolator;

    public final int kind;

    public final long duration;

    public float progress;

    public AnimatedValue(int kind, Interpolator interpolator, long animTime) {
        this.kind = kind;
        this.interpolator = interpolator;
        this.duration = animTime;
    }

    public float getScale() {
        return 1.0f;
    }

    public long getDuration() {
        return duration;
    }

    public float getInterpolatedProgress() {
        // Without an interpolator the progress is used linearly, so 0.25 stays 0.25.
        return (interpolator != null) ? interpolator.getInterpolation(progress) : progress;
    }

    public int getKind() {
        return kind;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
