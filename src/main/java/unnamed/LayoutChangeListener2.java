package unnamed;

import android.view.View;

/**
 * Forwards height changes of the observed view to the fragment; the mode selects
 * whether the top or the bottom margin is updated.
 */
public final class LayoutChangeListener2 implements View.OnLayoutChangeListener {
    public final int mode;
    public final BaseBrowserFragment target;

    public LayoutChangeListener2(BaseBrowserFragment fragment, int mode) {
        this.mode = mode;
        this.target = fragment;
    }

    @Override
    public final void onLayoutChange(
            View v,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom) {
        int mode = this.mode;
        BaseBrowserFragment fragment = this.target;
        // Mode 0 drives the top margin; any other value drives the bottom margin.
        switch (mode) {
            case 0:
                // The event is ignored until the fragment has a view.
                if (fragment.getView() == null) {
                    return;
                }
                // Only vertical bounds are compared, so width-only changes are ignored. The height
                // passed on is bottom - top.
                if (top == oldTop && bottom == oldBottom) {
                    return;
                }
                fragment.applyTopMargin(bottom - top);
                return;
            default:
                if (fragment.getView() == null) {
                    return;
                }
                if (top == oldTop && bottom == oldBottom) {
                    return;
                }
                fragment.applyBottomMargin(bottom - top);
                return;
        }
    }
}
