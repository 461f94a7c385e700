/*
 * Writes warnings to the system log under tag Tildes, prefix first.
 */
package unnamed;

import android.util.Log;

public final class AppLog {
    public static final AppLog INSTANCE = new AppLog();

    public static void logWithPrefix(String value, String prefix) {
        Log.w("Tildes", prefix + value);
    }
}
