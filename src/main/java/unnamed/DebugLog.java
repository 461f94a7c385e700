package unnamed;

import android.util.Log;

/**
 * Debug messages to the Android log.
 */
public final class DebugLog {

    private DebugLog() {
    }

    public static void log(String message) {
        // Every message goes out at debug level under the one tag "Tildes".
        Log.d("Tildes", message);
    }
}
