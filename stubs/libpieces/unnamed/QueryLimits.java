// Stands in for the bundled event store's configuration (storage and blob size limits).
package unnamed;

public final class QueryLimits {
    public static final QueryLimits DEFAULT = new QueryLimits();
    public long maxStorageSizeBytes;
    public int loadBatchSize;
    public int maxBlobSizeBytes;
}
