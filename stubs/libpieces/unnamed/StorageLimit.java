// Stands in for the bundled event store's global metrics (storage metrics).
package unnamed;

public final class StorageLimit {
    public StorageLimit(PageStats stats) {
    }
}
