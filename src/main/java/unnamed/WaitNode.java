package unnamed;

/**
 * Linked list node recording a waiting thread.
 */
public final class WaitNode {
    /**
     * Shared node created without recording a thread.
     */
    public static final WaitNode SENTINEL = new WaitNode(0);
    public volatile Thread thread;
    public volatile WaitNode next;

    /**
     * Creates a node for the current thread.
     */
    public WaitNode() {
        // Records the constructing thread, so create the node on the thread that will wait.
        SyncFuture.HELPER.setThread(this, Thread.currentThread());
    }

    // used for the sentinel; records no thread
    public WaitNode(final int ignored) {
    }
}
