package unnamed;

import android.os.Trace;

/** Stands in for Cronet's scoped trace event, bundled into the app under this name: a systrace section that the caller ends. */
public final class TraceUtils {
    public static void beginSection(String name) {
        Trace.beginSection(name);
    }
}
