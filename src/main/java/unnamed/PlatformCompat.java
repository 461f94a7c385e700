/*
 * Wraps a few Android platform calls. The EdgeEffect helpers fall back to an older call or a zero
 * result when the newer call throws, while the cutout and notification helpers call straight
 * through.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.graphics.Path;
import android.view.DisplayCutout;
import android.widget.EdgeEffect;

public abstract class PlatformCompat
{
    public static Path getCutoutPath
            (DisplayCutout cutout)
    {
        return cutout.getCutoutPath();
    }


    public static EdgeEffect createEdgeEffect
            (Context context)
    {
        // Uses the constructor that takes an AttributeSet, with null, and falls back to the
        // single-argument constructor if that throws.
        try {
            return new EdgeEffect(context, null);
        } catch (Throwable th) {
            return new EdgeEffect(context);
        }
    }


    public static float getPullDistance
            (EdgeEffect edgeEffect)
    {
        // Reports 0 when getDistance throws.
        try {
            return edgeEffect.getDistance();
        } catch (Throwable th) {
            return 0.0f;
        }
    }


    public static float onPullDistance
            (EdgeEffect edgeEffect, float f, float f2)
    {
        try {
            // If onPullDistance throws, onPull applies the pull instead and 0 is returned.
            return edgeEffect.onPullDistance( f, f2 );
        } catch (Throwable th) {
            edgeEffect.onPull(f, f2);
            return 0.0f;
        }
    }

    public static void setAuthenticationRequired
            (Notification.Action.Builder builder)
    {
        // Always passes false.
        builder.setAuthenticationRequired(false);
    }
}
