/*
 * Maps a descendant view's bounds into an ancestor's coordinate space, accounting for every layout
 * offset, scroll and view transform on the path between them. getDescendantRect builds the
 * transform with prepareMatrix, maps the descendant's local bounds through it and rounds the
 * result back into the Rect. The Matrix and RectF are kept per thread and reused across calls.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public abstract class ViewRectUtils {
    public static final ThreadLocal matrixCache = new ThreadLocal();
    public static final ThreadLocal rectFCache = new ThreadLocal();

    public static void getDescendantRect(ViewGroup parent, View descendant, Rect out) {
        // Starts from the descendant's local bounds, with its own origin at 0,0.
        out.set(0, 0, descendant.getWidth(), descendant.getHeight());
        ThreadLocal threadLocal = matrixCache;
        Matrix matrix = (Matrix) threadLocal.get();
        if (matrix == null) {
            matrix = new Matrix();
            threadLocal.set(matrix);
        } else {
            // A reused matrix still holds the previous call's transform, so it is reset before new
            // offsets are accumulated.
            matrix.reset();
        }
        prepareMatrix(parent, descendant, matrix);
        ThreadLocal threadLocal2 = rectFCache;
        RectF rectF = (RectF) threadLocal2.get();
        if (rectF == null) {
            rectF = new RectF();
            threadLocal2.set(rectF);
        }
        rectF.set(out);
        matrix.mapRect(rectF);
        // Adding 0.5 before the int cast rounds positive edges to the nearest pixel; a mapped left
        // of 10.6 becomes 11.
        out.set((int) (rectF.left + 0.5f), (int) (rectF.top + 0.5f), (int) (rectF.right + 0.5f), (int) (rectF.bottom + 0.5f));
    }

    // Accumulates the offsets, scrolls and transforms from targetParent down to view.
    public static void prepareMatrix(ViewGroup targetParent, View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        // Ancestors are handled first through recursion, which stops at targetParent or at a
        // parent that is not a View. Each intermediate parent's scroll is subtracted, but
        // targetParent's own scroll is not.
        if ((parent instanceof View) && parent != targetParent) {
            View view2 = (View) parent;
            prepareMatrix(targetParent, view2, matrix);
            matrix.preTranslate(-view2.getScrollX(), -view2.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        // An identity transform adds nothing, so the concat is skipped.
        if (view.getMatrix().isIdentity()) {
            return;
        }
        matrix.preConcat(view.getMatrix());
    }
}
