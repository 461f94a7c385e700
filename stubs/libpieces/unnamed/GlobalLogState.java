// Stands in for the bundled event store's global metrics state (time window).
package unnamed;

public final class GlobalLogState {
    /**
     * Keeps neither bound; the real window holds start and end.
     */
    public GlobalLogState(long startMs, long endMs) {
    }
}
