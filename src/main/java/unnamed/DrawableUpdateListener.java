/*
 * Animator listener that, on each frame, reads the animated float and updates the ring's color
 * through ProgressDrawable.updateColor. It applies the same value as progress with the flag false,
 * then invalidates the drawable so the new state is drawn.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class DrawableUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ProgressDrawable drawable;

    public final ProgressRing state;

    public DrawableUpdateListener(ProgressDrawable progressDrawable, ProgressRing ring) {
        this.drawable = progressDrawable;
        this.state = ring;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();

        ProgressRing ring = this.state;
        // The color is updated before progress is applied, so both use the same frame value.
        ProgressDrawable.updateColor(floatValue, ring);

        ProgressDrawable progressDrawable = this.drawable;
        progressDrawable.applyProgress(floatValue, ring, false);
        progressDrawable.invalidateSelf();
    }
}
