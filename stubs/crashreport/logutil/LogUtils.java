/*
 * Stand-in for the bundled logging helper: writes the given parts to the Android log.
 */
package logutil;

import android.util.Log;

import java.util.Arrays;

public final class LogUtils {

    private LogUtils() {
    }

    public static void logError(Object[] parts) {
        Log.e("Tildes", Arrays.toString(parts));
    }
}
