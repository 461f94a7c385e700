/*
 * Picks a ViewTransitionImpl once at class load, the API 29 variant on SDK 29 or newer, and
 * forwards transition alpha and clip bounds changes to it. It also defines a Float view property
 * named translationAlpha.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

public abstract class ViewTransitionUtils {

    public static ViewTransitionImpl IMPL;

    public static final ViewProperty TRANSLATION_ALPHA;

    static {
        // The choice is fixed for the life of the process, since this block runs only once.
        if (Build.VERSION.SDK_INT >= 29) {
            IMPL = new ViewTransitionImplApi29(27);
        } else {
            IMPL = new ViewTransitionImpl(27);
        }
        TRANSLATION_ALPHA = new ViewProperty(Float.class, "translationAlpha", 13);
        new ViewProperty(Rect.class, "clipBounds", 14);
    }

    public static void setTransitionAlpha(View view, int alpha) {
        IMPL.setTransitionAlpha(view, alpha);
    }

    public static void setClipBounds(View view, int left, int top, int right, int bottom) {
        IMPL.setClipBounds(view, left, top, right, bottom);
    }
}
