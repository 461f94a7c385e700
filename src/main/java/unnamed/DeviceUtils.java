package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.drarelia.android.tildes.R;

/**
 * Screen-size decisions.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** Wide screens show the panes side by side (resource bool dual_pane, true from 900dp). */
    public static boolean isDualPane(Context context) {
        return context.getResources().getBoolean(R.bool.dual_pane);
    }

    /** Converts density-independent pixels to whole pixels. */
    public static int dpToPx(float dp, Context context) {
        // Rounds to the nearest pixel. For example, 1.5dp at density 2.0 gives 3px, and at density
        // 1.5 gives 2px (2.25 rounds down).
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Narrow phones (smallest width under 360dp) get the smaller side paddings. */
    public static boolean isSmallestWidth(View view) {
        return view.getResources().getConfiguration().smallestScreenWidthDp < 360;
    }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    /**
     * This throws ClassCastException when the layout params carry no margins. No relayout is
     * requested here.
     */
    public static void setMarginStart(View view, int margin) {
        ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMarginStart(margin);
    }

    public static void setMarginEnd(View view, int margin) {
        ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMarginEnd(margin);
    }

    public static void setMarginBottom(View view, int margin) {
        ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin = margin;
    }
}
