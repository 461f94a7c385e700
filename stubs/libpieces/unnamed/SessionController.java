package unnamed;

/** Stands in for the crash-reporting library's session controller: no session is ever open, nothing is written. */
public final class SessionController {
    public CrashHandler crashHandler;
    public ReportCoordinator reportCoordinator;

    public String currentSessionId() {
        return null;
    }

    public void writeSessionFlag(String key, Boolean value) {
    }
}
