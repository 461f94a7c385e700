package unnamed;

/**
 * Holds a purchase callback, a dirty flag and a queue. queueAlias refers to that same queue
 * object.
 */
public final class PurchaseQueueHolder {
    public PurchaseCallback callback;
    public boolean dirty;
    public final CacheValueList queue = new CacheValueList(9);
    public final CacheValueList queueAlias = this.queue;
}
