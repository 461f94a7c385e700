package unnamed;

import android.view.View;

/**
 * Slides a view vertically to the given translation over the given duration (ms).
 */
public final class TranslateAction implements Runnable {

    public final int translationY;
    public final int duration;
    public final View view;

    public TranslateAction(int translationY, int duration, View view) {
        this.translationY = translationY;
        this.duration = duration;
        this.view = view;
    }

    @Override
    public void run() {
        // Animates from the current translation. translationY is in pixels. A later animate() on
        // the same property replaces this animation.
        view.animate().translationY(translationY).setDuration(duration);
    }
}
