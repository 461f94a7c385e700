/*
 * Static helpers that write to the Android log under the tag Tildes, at error, warn or wtf level,
 * plus two that throw instead of logging.
 */
package unnamed;

import android.util.Log;

/**
 * Errors to the Android log.
 */
public final class ErrorLog {

    private ErrorLog() {
    }

    public static void error(String message) {
        Log.e("Tildes", message);
    }

    public static void logError(String message, Throwable error) {
        Log.e("Tildes", message, error);
    }

    /**
     * Throws rather than logs, so code after a call to it never runs.
     */
    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** A layout lacks a view that its binding needs. */
    public static void missingView(String message) {
        throw new NullPointerException(message);
    }

    public static void fatal(String message) {
        Log.wtf("Tildes", message);
    }

    public static void fail(String message) {
        Log.e("Tildes", message);
    }

    public static void w(String message) {
        Log.w("Tildes", message);
    }

    public static void log(String message) {
        Log.e("Tildes", message);
    }

    public static void report(String message) {
        Log.e("Tildes", message);
    }

    /** Logs message followed by value. */
    public static void log(Object value, String message) {
        // message comes first, then value's string form; a null value prints as null.
        Log.e("Tildes", message + value);
    }
}
