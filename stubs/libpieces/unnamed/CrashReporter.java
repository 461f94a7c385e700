package unnamed;

/** Stands in for the crash-reporting library's front object that hands a non-fatal exception to its session controller. */
public final class CrashReporter {
    public SessionController controller;
}
