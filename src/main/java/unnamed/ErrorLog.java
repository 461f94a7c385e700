package unnamed;

import android.util.Log;

/**
 * Errors to the Android log.
 */
public final class ErrorLog {

    private ErrorLog() {
    }

    public static void logError(String message, Throwable error) {
        Log.e("Tildes", message, error);
    }

    public static void report(String message) {
        Log.e("Tildes", message);
    }
}
