/*
 * Implements compare-and-set on a future's listener, value and waiter fields by locking the future
 * itself; node field writes are plain stores. Each compare checks reference identity and reports
 * whether it wrote.
 */
package unnamed;

/**
 * {@link AtomicUpdater} that guards each update with a synchronized block.
 */
public final class QueueNodeUpdater extends AtomicUpdater
{

    public QueueNodeUpdater()
    {
    }

    @Override
    public final void setNext(WaitNode node, WaitNode val)
    {
        node.next = val;
    }

    @Override
    public final void setThread(WaitNode node, Thread val)
    {
        node.thread = val;
    }

    @Override
    public final boolean casListeners(SyncFuture future, Sentinel expect)
    {
        // The new listeners value is always the CLEARED sentinel; only the expected value is
        // passed in.
        Sentinel update = Sentinel.CLEARED;
        synchronized (future)
        {
            if (future.listeners != expect) return false;
            future.listeners = update;
            return true;
        }
    }

    @Override
    public final boolean casValue(SyncFuture future, Object cmp, Object val)
    {
        synchronized (future)
        {
            // Comparison is by reference, so an equal but distinct object does not match.
            if (future.value != cmp) return false;
            future.value = val;
            return true;
        }
    }

    @Override
    public final boolean casWaiters(SyncFuture future, WaitNode cmp, WaitNode val)
    {
        synchronized (future)
        {
            if (future.waiters != cmp) return false;
            future.waiters = val;
            return true;
        }
    }

}
