package unnamed;

import android.util.Log;
import android.view.View;

import androidx.core.view.OneShotPreDrawListener;

/**
 * View helpers of the pane transitions; the error log line a bundled executor writes.
 */
public final class ErrorLogger2 {

    private ErrorLogger2() {
    }

    /** Runs the action on the view just before it is next drawn, when its size is known. */
    public static void runWithView(View view, Runnable action) {
        // The listener removes itself after one run, so the action fires only once.
        OneShotPreDrawListener.add(view, action);
    }

    /** Moves a view that a TranslateAction moved back into place. */
    public static void resetView(View view) {
        // Animates back with the default duration instead of jumping into place.
        view.animate().translationY(0.0F);
    }

    /** The log tag for a library component's name. */
    public static String makeTag(String name) {
        return name;
    }

    /** Logs a formatted warning under the component's tag. */
    public static void warn(String name, String format, int value) {
        // Formats with the default locale, so in some locales the number may not use ASCII digits.
        Log.w(makeTag(name), String.format(format, value));
    }

    /** Asks for the window insets again, so the view pads itself anew. */
    public static void updateInsets(View view) {
        // Only a request: the insets arrive on a later pass, not during this call.
        view.requestApplyInsets();
    }

    /** Logs a fault that the app goes on from. */
    public static void report(Throwable error) {
        Log.e("Tildes", error.getMessage(), error);
    }

    /** Logs an error with its exception under the component's tag. */
    public static void logError(String name, String message, Exception error) {
        Log.e(makeTag(name), message, error);
    }
}
