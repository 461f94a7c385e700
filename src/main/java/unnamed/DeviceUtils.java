package unnamed;

import android.content.Context;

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
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
