/*
 * Marks an owner's nodes for invalidation by queuing one invalidateNodes task on the host's
 * pendingActions. The nodesInvalid flag means repeated calls queue it only once, until something
 * clears the flag.
 */
package unnamed;

public final class InvalidationTracker {
    public final PickGroupBinding owner;
    public boolean nodesInvalid;
    public final HashObjectSet dirtyNodes;
    public final ComposeHost host;
    public final HashObjectSet pendingNodes;

    public InvalidationTracker(PickGroupBinding pickGroupBinding, ComposeHost host) {
        this.owner = pickGroupBinding;
        this.host = host;
        HashObjectSet emptySet = ObjectSets.EMPTY;
        this.dirtyNodes = new HashObjectSet();
        this.pendingNodes = new HashObjectSet();
    }

    public final void scheduleInvalidate() {
        // While the flag is set, further calls do nothing.
        if (!this.nodesInvalid) {
            CaptureOrVisitTask captureOrVisitTask = new CaptureOrVisitTask(0, this, InvalidationTracker.class, "invalidateNodes", "invalidateNodes()V", 0, 0, 1);
            ActionList actions = this.host.pendingActions;
            // The indexOf check also skips the add when an equal task is already in the list.
            if (actions.indexOf(captureOrVisitTask) < 0) {
                actions.add(captureOrVisitTask);
            }
            this.nodesInvalid = true;
        }
    }
}
