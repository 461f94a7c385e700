// Stands in for appcompat's tooltip handler (TooltipCompatHandler, not public): the tooltip shown at a point of an anchor view.
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

public final class TooltipPopup {
    public static TooltipPopup current;
    public final WeakReference<View> anchorRef;
    public final CharSequence text;
    public int anchorX;
    public int anchorY;

    public TooltipPopup(View anchor, CharSequence text) {
        this.anchorRef = new WeakReference<>(anchor);
        this.text = text;
    }

    /**
     * Shows no window and ignores fromTouch, unlike appcompat's handler; it only becomes current.
     */
    public void show(boolean fromTouch) {
        current = this;
    }

    public void dismiss() {
        if (current == this) {
            current = null;
        }
    }
}
