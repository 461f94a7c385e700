/*
 * Holds one shared Canvas; getCanvas expects a CanvasImpl and returns its canvas.
 */
package unnamed;

import android.graphics.Canvas;

public abstract class CanvasHolder {
    public static final Canvas canvas = new Canvas();

    public static final Canvas getCanvas(CanvasProvider canvasProvider) {
        return ((CanvasImpl) canvasProvider).canvas;
    }
}
