// Stands in for the bundled datatransport scheduler's per-priority config value (renamed BackoffValue): initial and maximum backoff delays.
package unnamed;

public final class BackoffValue {
    public final long initialDelay;
    public final long maxDelay;

    public BackoffValue(long initialDelay, long maxDelay) {
        this.initialDelay = initialDelay;
        this.maxDelay = maxDelay;
    }
}
