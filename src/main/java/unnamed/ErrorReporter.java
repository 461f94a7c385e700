package unnamed;

import android.util.Log;

/**
 * Reports a caught error that the caller goes on from.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(Throwable error) {
        // The message is fixed; the stack trace carries the detail.
        Log.e("Tildes", "caught", error);
    }
}
