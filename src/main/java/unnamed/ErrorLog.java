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
}
