/*
 * Applies each animation frame to the view held by a DrawerController: mode 0 sets alpha and mode
 * 1 sets both scales from a Float value, while every other mode sets translationY from an Integer
 * value.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewAnimationListener implements ValueAnimator.AnimatorUpdateListener {
	public final int mode;
	public final DrawerController holder;

	public ViewAnimationListener(DrawerController holder_arg, int mode_arg) {
		super();
		this.mode = mode_arg;
		this.holder = holder_arg;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		switch(mode) {
			case 0: {
				holder.view.setAlpha(((Float)animation.getAnimatedValue()).floatValue());
				break;
			}
			case 1: {
				final float scale_value = ((Float)animation.getAnimatedValue()).floatValue();
				final View view = holder.view;
				view.setScaleX(scale_value);
				view.setScaleY(scale_value);
				break;
			}
			case 2: {
				// The animator must produce Integer values for these modes; a Float here would
				// fail the cast.
				final int y_value = ((Integer)animation.getAnimatedValue()).intValue();
				holder.view.setTranslationY(y_value);
				break;
			}
			default: {
				final int y_value = ((Integer)animation.getAnimatedValue()).intValue();
				holder.view.setTranslationY(y_value);
			}
		}
	}
}
