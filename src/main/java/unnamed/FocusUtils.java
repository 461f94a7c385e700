/*
 * Focus helpers: one converts a view's focused rectangle into bounds relative to a semantics
 * owner's window position, and the other maps integer focus codes to FocusDirection values.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public abstract class FocusUtils {
    /**
     * Shared scratch buffers that every call reuses, so calls must not overlap across threads.
     */
    public static final int[] locationBuffer = new int[2];
    public static final Rect focusRect = new Rect();

    public static final FloatBounds getFocusedBoundsIn(View view, SemanticsOwnerHolder semanticsOwnerHolder) {
        int[] location = locationBuffer;
        view.getLocationInWindow(location);
        int viewLeft = location[0];
        int viewTop = location[1];
        semanticsOwnerHolder.getLocationInWindow(location);
        int rootLeft = location[0];
        // Offsets are differences of window locations: a view at (100, 300), an owner at (0, 80)
        // and a focused rect (10, 20)-(60, 50) give bounds (110, 240, 160, 270).
        float focusTop = viewTop - location[1];

        Rect tmpRect = focusRect;
        view.getFocusedRect(tmpRect);

        float focusLeft = (float) (viewLeft - rootLeft) + tmpRect.left;
        float focusRight = tmpRect.width() + focusLeft;

        focusTop += tmpRect.top;
        float focusBottom = tmpRect.height() + focusTop;

        return new FloatBounds(focusLeft, focusTop, focusRight, focusBottom);
    }

    /**
     * Codes 1, 2, 17, 33, 66 and 130 map to FocusDirection 2, 1, 3, 5, 4 and 6; any other code
     * returns null.
     */
    public static final FocusDirection toFocusDirection(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 17) {
                    if (i != 33) {
                        if (i != 66) {
                            if (i != 130) {
                                return null;
                            }

                            return new FocusDirection(6);
                        }

                        return new FocusDirection(4);
                    }

                    return new FocusDirection(5);
                }

                return new FocusDirection(3);
            }

            return new FocusDirection(1);
        }

        return new FocusDirection(2);
    }
}
