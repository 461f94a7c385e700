/*
 * Base for renderers that draw a track, an indicator, ticks and segments onto a Canvas and report
 * an intrinsic size. Subclasses share a host, a Matrix and two Paths, with a PathMeasure bound to
 * path with forceClosed false.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;

public abstract class PathRenderer
{
    public final ShadowHost host;
    public final Matrix matrix = new Matrix();
    public final Path path = new Path();
    public final Path dstPath = new Path();
    public final PathMeasure pathMeasure = new PathMeasure(this.path, false);

    public PathRenderer(final ShadowHost host)
    {
        this.host = host;
    }

    public static float vectorAngle(final float[] pos)
    {
        // Gives the angle of the vector (pos[0], pos[1]) in degrees through atan2(y, x), in the
        // range -180 to 180. For example {0, 1} gives 90 and {-1, 0} gives 180.
        return (float)Math.toDegrees(Math.atan2(pos[1], pos[0]));
    }

    public abstract void drawTrack(
        final Canvas canvas,
        final Rect bounds,
        final float fraction,
        final boolean startToEnd,
        final boolean textDirectionRtl);

    public abstract void drawIndicator(
        final Canvas canvas,
        final Paint paint,
        final int displayedValue,
        final int drawingOffset);

    public abstract void drawTicks(
        final Canvas canvas,
        final Paint paint,
        final MotionState state,
        final int index);

    public abstract void drawSegment(
        final Canvas canvas,
        final Paint paint,
        final float colorAnimation,
        final float startFraction,
        final int id,
        final int xScale,
        final int yScale);

    public abstract int getIntrinsicWidth();
    public abstract int getIntrinsicHeight();

    public abstract void invalidateGeometry();
}
