// Stands in for the bundled androidx.concurrent AbstractResolvableFuture (renamed SyncFuture): the fields its atomic helper sets, and that helper.
package unnamed;

public abstract class SyncFuture {
    public static final AtomicUpdater HELPER = new QueueNodeUpdater();

    public volatile Object value;
    public volatile Sentinel listeners;
    public volatile WaitNode waiters;
}
