/*
 * Static helper that forwards a pointer-capture change unchanged to the given Window.Callback.
 */
package unnamed;

import android.view.Window;

public abstract class PointerCaptureHelper {
    public static void notifyPointerCaptureChanged(
            final Window.Callback windowCallback,
            final boolean hasCapture
    ) {
        windowCallback.onPointerCaptureChanged(hasCapture);
    }
}
