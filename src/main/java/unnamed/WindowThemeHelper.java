package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * System bars for the current theme.
 */
public final class WindowThemeHelper {

    private WindowThemeHelper() {
    }

    /**
     * The app draws behind transparent system bars, with dark bar icons in the light theme and
     * light ones in the night theme.
     */
    public static void applyWindowColors(Activity activity) {
        Window window = activity.getWindow();
        // Without this, the content stops at the bars and the transparent colors below would only
        // show the window's background.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        // A "light" bar appearance means dark icons, so the night theme gets light icons.
        boolean light = !ThemeUtils.isNightMode(activity.getResources());
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, window.getDecorView());
        controller.setAppearanceLightStatusBars(light);
        controller.setAppearanceLightNavigationBars(light);
    }
}
