/*
 * Forwards each animation frame to one target, chosen by the integer type given at construction.
 * Type 0 passes the float value to a bottom sheet's shape callback when one is set, and 1 sets the
 * same alpha on two drawables and then redraws their container. Type 2 scrolls a tab layout
 * horizontally, and 3 sets a text input layout's expansion fraction. Any other type scales a text
 * view evenly. The target is cast without checks, so it must match the type.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int type;

    public AnimationUpdateListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = this.type;
        if (i == 0) {
            float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
            SlideCallback shapeDrawable = ((BottomSheetBehavior) this.target).materialShapeDrawable;
            if (shapeDrawable != null) {
                shapeDrawable.onSlide(floatValue);
            }
        } else if (i == 1) {
            // A value of 0.5 gives 127.5, which the int cast truncates to an alpha of 127.
            int alpha = (int) (((Float) valueAnimator.getAnimatedValue()).floatValue() * 255.0f);
            AlphaTargets targets = (AlphaTargets) this.target;
            targets.first.setAlpha(alpha);
            targets.second.setAlpha(alpha);
            // The container is redrawn so that the new alpha becomes visible.
            targets.container.invalidate();
        } else if (i == 2) {
            ((TabLayout) this.target).scrollTo(((Integer) valueAnimator.getAnimatedValue()).intValue(), 0);
        } else if (i != 3) {
            // Reached by every type outside 0 to 3.
            float scale = ((Float) valueAnimator.getAnimatedValue()).floatValue();
            View view = (TextView) this.target;
            view.setScaleX(scale);
            view.setScaleY(scale);
        } else {
            ((TextInputLayout) this.target).collapsingTextHelper.setExpansionFraction((Float) valueAnimator.getAnimatedValue());
        }
    }
}
