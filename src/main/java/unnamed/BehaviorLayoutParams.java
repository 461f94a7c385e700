/*
 * Margin layout params with one extra behavior slot; every constructor only forwards to
 * MarginLayoutParams.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/** LayoutParams carrying a {@link ViewBehavior}. */
public final class BehaviorLayoutParams extends ViewGroup.MarginLayoutParams {

    /**
     * Every constructor leaves this null, the copy constructors included, so it must be set
     * separately.
     */
    public ViewBehavior behavior;

    public BehaviorLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public BehaviorLayoutParams(int width, int height) {
        super(width, height);
    }

    public BehaviorLayoutParams(ViewGroup.LayoutParams p) {
        super(p);
    }

    public BehaviorLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }
}
