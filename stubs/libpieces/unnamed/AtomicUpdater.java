// Stands in for the bundled androidx.concurrent AbstractResolvableFuture.AtomicHelper (renamed AtomicUpdater): sets and compares-and-sets a future's fields.
package unnamed;

public abstract class AtomicUpdater {
    public abstract void setNext(WaitNode node, WaitNode val);

    public abstract void setThread(WaitNode node, Thread val);

    public abstract boolean casListeners(SyncFuture future, Sentinel expect);

    public abstract boolean casValue(SyncFuture future, Object cmp, Object val);

    public abstract boolean casWaiters(SyncFuture future, WaitNode cmp, WaitNode val);
}
