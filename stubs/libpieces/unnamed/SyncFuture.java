// Stands in for the bundled androidx.concurrent AbstractResolvableFuture (renamed SyncFuture): its atomic helper that WaitNode records its thread through.
package unnamed;

public abstract class SyncFuture {
    public static final AtomicHelper HELPER = new AtomicHelper();

    /** Writes the fields of waiter nodes. */
    public static final class AtomicHelper {
        public void setThread(WaitNode waiter, Thread thread) {
            waiter.thread = thread;
        }
    }
}
