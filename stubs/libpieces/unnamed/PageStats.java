// Stands in for the bundled event store's storage metrics (current and maximum bytes).
package unnamed;

public final class PageStats {
    public PageStats(long currentBytes, long maxBytes) {
    }
}
