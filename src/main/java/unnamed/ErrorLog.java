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

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** A layout lacks a view that its binding needs. */
    public static void missingView(String message) {
        throw new NullPointerException(message);
    }
}
