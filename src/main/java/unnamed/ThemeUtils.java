/*
 * Static helper that reads the night-mode bit from resource configuration; never instantiated.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Theme state.
 */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    public static boolean isNightMode(Resources resources) {
        // Masks uiMode down to its night bits, so both NO and UNDEFINED return false.
        return (resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }
}
