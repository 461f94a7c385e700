package unnamed;

import android.content.Context;

/** Stands in for Cronet's native telemetry set-up: nothing is collected or sent here. */
public final class CronetTelemetry {
    private CronetTelemetry() {
    }

    public static void initialize(Context context, String cronetVersion, boolean forced, boolean enabled) {
    }
}
