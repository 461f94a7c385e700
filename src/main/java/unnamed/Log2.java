package unnamed;

import android.util.Log;

import java.util.Arrays;

/**
 * Debug messages to the Android log.
 */
public final class Log2 {
    private Log2() {
    }

    public static void d(Object[] args) {
        // Arrays.toString prints the arguments as one bracketed, comma-separated line.
        Log.d("Tildes", Arrays.toString(args));
    }
}
