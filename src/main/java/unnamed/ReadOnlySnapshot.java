/*
 * A snapshot that only reads. It exposes a read record but no write record, and it throws when
 * asked to record a modification. Creating one registers it as nested with its parent. Dispose
 * detaches it again, and it releases its own resources only when its id differs from the parent's.
 */
package unnamed;

public final class ReadOnlySnapshot extends StateSnapshot {
    
    
    public final HashIndex mutableRecord;
    
    public final StateSnapshot previous;

    public ReadOnlySnapshot(long id, IdSet idSet, HashIndex hashIndex, StateSnapshot parent) {
        super(id, idSet);
mutableRecord = hashIndex;
previous = parent;
        parent.attachNested();
    }

    @Override
    public final boolean isReadOnly() {
        return true;
    }

    @Override
    public final HashIndex getReadRecord() {
        return mutableRecord;
    }

    @Override
    public final HashIndex getWriteRecord() {
        return null;
    }

    @Override
    public final StateSnapshot nestedSnapshot(HashIndex hashIndex) {
        // The new snapshot sits under the same parent with this id and id set, and its record
        // combines the given index with this one's through SnapshotGlobals.mergeObservers.
        return new ReadOnlySnapshot(id, idSet, SnapshotGlobals.mergeObservers(hashIndex, mutableRecord, true), previous);
    }

    @Override
    public final void recordModified(TrackedState state) {
        ObserverRegistry registry = SnapshotGlobals.OBSERVERS;
throw new IllegalStateException("Cannot modify a state object in a read-only snapshot");
    }

    @Override
    public final void notifyInitialized() {
    }

    @Override
    public final void attachNested() {
// Nesting under this snapshot is refused, and the call ends by throwing in every case.
Checks.fail();
throw null;
    }

    @Override
    public final void detachNested() {
Checks.fail();
throw null;
    }

    @Override
    public final void dispose() {
                StateSnapshot parent = previous;
        // The disposed flag makes a second dispose do nothing, so the parent is detached only
        // once.
        if (!disposed) {
        if (id != parent.getId()) {
            closeAndRelease();
        }
        parent.detachNested();
                disposed = true;
                 synchronized (SnapshotGlobals.LOCK) {
                    releasePinnedLocked();
                }
        }
    }
}
