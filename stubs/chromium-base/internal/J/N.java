package internal.J;

/**
 * Stands in for Chromium's J.N, the class whose static methods call into the native library (here
 * there is none): tracing reports itself off, the other calls do nothing.
 */
public final class N {
    /** Whether view-hierarchy dumps are traced. */
    public static boolean MnfJQqTB() {
        return false;
    }

    /** A trace instant event. */
    public static void M9XfPu17(String name, String arg) {
    }

    /** A view-hierarchy dump event. */
    public static void Mw73xTww(Object dump, long id) {
    }

    /** Cronet's native init on its init thread. */
    public static void MROCxiBo(int loadResult) {
    }

    /** Cronet's native request context init. */
    public static void M6Dz0nZ5(long adapter, Object context) {
    }
}
