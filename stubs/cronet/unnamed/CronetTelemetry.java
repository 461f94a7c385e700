package unnamed;

import android.content.Context;

/** Stands in for Cronet's telemetry logger, bundled into the app under this name: it sends nothing. */
public final class CronetTelemetry {
    public static void initialize(Context context, String cronetVersion, boolean hasNativeLibrary, boolean enabled) {
    }
}
