/*
 * Adapts the platform's Animatable2 animation callback to a DrawableAnimationListener, forwarding
 * each start and end event with its drawable unchanged.
 */
package unnamed;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public final class AnimationCallbackAdapter extends Animatable2.AnimationCallback {
    public final DrawableAnimationListener listener;

    public AnimationCallbackAdapter(DrawableAnimationListener listener) {
        this.listener = listener;
    }

    @Override public final void onAnimationEnd(Drawable d) {
listener.onEnd(d);
    }

    @Override
public final void onAnimationStart(Drawable d) {
listener.onStart(d);
    }
}
