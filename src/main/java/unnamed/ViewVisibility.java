package unnamed;

import android.view.View;

/**
 * Slides a bar at the bottom of the screen out of view and back.
 */
public final class ViewVisibility {

    private ViewVisibility() {
    }

    public static void hide(View view, boolean animate) {
        // The height is read now. Before layout it is 0, so the bar would not move.
        float height = view.getHeight();
        if (animate) {
            view.animate().translationY(height);
        } else {
            view.setTranslationY(height);
        }
    }

    public static void show(View view, boolean animate) {
        if (animate) {
            // Zero returns the bar to its laid-out place.
            view.animate().translationY(0.0F);
        } else {
            view.setTranslationY(0.0F);
        }
    }
}
