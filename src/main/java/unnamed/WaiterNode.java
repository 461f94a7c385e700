package unnamed;

public final class WaiterNode {
    /**
     * Marker node that holds no thread.
     */
    public static final WaiterNode SENTINEL = new WaiterNode(0);

    /**
     * The successor node of this node.
     */
    public volatile WaiterNode next;

    /**
     * The owning thread.
     */
    public volatile Thread thread;

    /**
     * The node is bound to the thread that constructs it.
     */
    public WaiterNode() {
        BaseFuture.HELPER.putThread(this, Thread.currentThread());
    }

    /**
     * Used for SENTINEL, which leaves thread and next null.
     */
    public WaiterNode(int ignored) {}
}
