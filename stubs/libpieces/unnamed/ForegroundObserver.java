package unnamed;

/** Stands in for the missing library observer that ActivityForegroundTracker tells when activities pause and resume. */
public interface ForegroundObserver {
    void onPaused();

    void onResumed();
}
