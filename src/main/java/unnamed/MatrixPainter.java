/*
 * Base for painters that draw onto a Canvas; each one has its own matrix, while scratchMatrix is
 * shared by all.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class MatrixPainter {
    public static final Matrix scratchMatrix = new Matrix();
    public final Matrix matrix = new Matrix();

    public abstract void draw(Matrix transform, ShadowDrawer drawer, int i, Canvas canvas);
}
