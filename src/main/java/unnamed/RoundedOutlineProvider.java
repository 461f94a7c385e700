package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * An outline of the view's bounds with rounded corners of the given radius.
 */
public final class RoundedOutlineProvider extends ViewOutlineProvider {
    public final float radius;

    public RoundedOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // Uses the size at each call; after a resize the view must invalidate its outline to
        // follow.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
