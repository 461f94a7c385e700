package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * A smooth scroller at a fixed speed: millisPerPixel milliseconds for each pixel.
 */
public final class TildesSmoothScroller extends LinearSmoothScroller {
    public final float millisPerPixel;

    public TildesSmoothScroller(Context context, float millisPerPixel) {
        super(context);
        this.millisPerPixel = millisPerPixel;
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // The display density is ignored: 0.5 makes 1000 px take 500 ms on every screen.
        return millisPerPixel;
    }
}
