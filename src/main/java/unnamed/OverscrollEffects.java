/*
 * Builds platform edge effects in one color, sized from a packed width and height. Each edge's
 * effect is created on first request and cached in its field. Top and bottom effects use the
 * vertical axis and left and right the horizontal axis, which decides how the packed size is
 * unpacked. The static helpers treat a missing effect as idle.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.EdgeEffect;

/**
 * Lazily creates and holds the edge effects of a scrollable area.
 */
public final class OverscrollEffects
{
    public final Context context;
    public final int edgeColor;
    public EdgeEffect topEdgeEffect;
    public EdgeEffect bottomEdgeEffect;
    public EdgeEffect leftEdgeEffect;
    public EdgeEffect rightEdgeEffect;
    public EdgeEffect topPullEffect;
    public EdgeEffect bottomPullEffect;
    public EdgeEffect leftPullEffect;
    public EdgeEffect rightPullEffect;
    /**
     * Holds two 32-bit dimensions, high half first as applied to vertical effects; it starts at 0,
     * which createEdgeEffect treats as no size.
     */
    public long lastSize;

    public OverscrollEffects(final Context androidOwner, final int edgeColor)
    {
        this.context = androidOwner;
        this.edgeColor = edgeColor;
        this.lastSize = 0L;
    }

    public static boolean isAnimating(final EdgeEffect edgeEffect)
    {
        // A null effect counts as not animating.
        return ((edgeEffect != null) && (!edgeEffect.isFinished()));
    }

    public static boolean hasPullDistance(final EdgeEffect edgeEffect)
    {
        if(edgeEffect != null)
        {
            // Below API 31 no pull distance is read, so this returns false for any effect.
            final float pull = ((Build.VERSION.SDK_INT >= 31) ? (PlatformCompat.getPullDistance(edgeEffect)) : 0.0f);
            return (pull != 0.0f);
        }
        return false;
    }

    public final EdgeEffect createEdgeEffect(final ScrollAxis edge)
    {
        final EdgeEffect edgeEffect = ((Build.VERSION.SDK_INT >= 31) ? (PlatformCompat.createEdgeEffect(this.context)) : (new EdgeEffectBase(this.context)));
        edgeEffect.setColor(this.edgeColor);

        final long lastSize = this.lastSize;
        // Example: lastSize = (1080L << 32) | 1920 gives a vertical effect of 1080 by 1920 and a
        // horizontal effect of 1920 by 1080, because the halves swap for the horizontal axis.
        if(!PackedSizes.areEqual(lastSize, 0L))
        {
            if(edge == ScrollAxis.Vertical)
            {
                edgeEffect.setSize(
                    (int)(lastSize >> 32),
                    (int)(lastSize & 0xffffffffL));
            }
            else
            {
                edgeEffect.setSize(
                    (int)(lastSize & 0xffffffffL),
                    (int)(lastSize >> 32));
            }
        }

        return edgeEffect;
    }

    public final EdgeEffect getBottomEdgeEffect()
    {
        // The size is applied only when an effect is created, so a later change to lastSize does
        // not resize an effect already cached here.
        EdgeEffect bottomEdgeEffect = this.bottomEdgeEffect;
        if(bottomEdgeEffect == null)
        {
            bottomEdgeEffect = this.createEdgeEffect(ScrollAxis.Vertical);
            this.bottomEdgeEffect = bottomEdgeEffect;
        }
        return bottomEdgeEffect;
    }

    public final EdgeEffect getLeftEdgeEffect()
    {
        EdgeEffect leftEdgeEffect = this.leftEdgeEffect;
        if(leftEdgeEffect == null)
        {
            leftEdgeEffect = this.createEdgeEffect(ScrollAxis.Horizontal);
            this.leftEdgeEffect = leftEdgeEffect;
        }
        return leftEdgeEffect;
    }

    public final EdgeEffect getRightEdgeEffect()
    {
        EdgeEffect rightEdgeEffect = this.rightEdgeEffect;
        if(rightEdgeEffect == null)
        {
            rightEdgeEffect = this.createEdgeEffect(ScrollAxis.Horizontal);
            this.rightEdgeEffect = rightEdgeEffect;
        }
        return rightEdgeEffect;
    }

    public final EdgeEffect getTopEdgeEffect()
    {
        EdgeEffect topEdgeEffect = this.topEdgeEffect;
        if(topEdgeEffect == null)
        {
            topEdgeEffect = this.createEdgeEffect(ScrollAxis.Vertical);
            this.topEdgeEffect = topEdgeEffect;
        }
        return topEdgeEffect;
    }
}
