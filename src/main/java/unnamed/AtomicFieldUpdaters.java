/*
 * Implements LayoutBase's atomic operations on SyncNode and WaiterNode fields through reflective
 * field updaters built once in the static initializer. The compare-and-set methods swap the head
 * waiter or the stored value. The get-and-clear methods atomically replace a field with a CLEARED
 * marker and return what it held. The put methods write waiter links and threads with lazySet.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicFieldUpdaters extends LayoutBase {
    public static final AtomicReferenceFieldUpdater nodeHeadUpdater;
    public static final AtomicReferenceFieldUpdater stateUpdater;
    public static final AtomicReferenceFieldUpdater stateValueUpdater;
    public static final AtomicReferenceFieldUpdater waiterNextUpdater;
    public static final AtomicReferenceFieldUpdater waiterThreadUpdater;

    static {
        // newUpdater throws during class initialisation if a named field is missing, is not
        // volatile, or has another type, so these field names must match the declarations.
        AtomicReferenceFieldUpdater updater = AtomicReferenceFieldUpdater.newUpdater(WaiterNode.class, Thread.class, "a");
        waiterThreadUpdater = updater;
        updater = AtomicReferenceFieldUpdater.newUpdater(WaiterNode.class, WaiterNode.class, "b");
        waiterNextUpdater = updater;
        updater = AtomicReferenceFieldUpdater.newUpdater(SyncNode.class, WaiterNode.class, "i");
        nodeHeadUpdater = updater;
        updater = AtomicReferenceFieldUpdater.newUpdater(SyncNode.class, StateValue.class, "h");
        stateUpdater = updater;
        updater = AtomicReferenceFieldUpdater.newUpdater(SyncNode.class, Object.class, "g");
        stateValueUpdater = updater;
    }

    @Override
    public final boolean compareAndSetHead(SyncNode node, WaiterNode expect, WaiterNode update) {
        AtomicReferenceFieldUpdater headUpdater;
        // Retries as long as the field still holds the expected value.
        do {
            headUpdater = nodeHeadUpdater;
            if (headUpdater.compareAndSet(node, expect, update)) {
                return true;
            }
        } while (headUpdater.get(node) == expect);

        return false;
    }

    @Override
    public final boolean compareAndSetValue(SyncNode node, Object expect, Object update) {
        AtomicReferenceFieldUpdater valueUpdater;
        // Retries as long as the field still holds the expected value.
        do {
            valueUpdater = stateValueUpdater;
            if (valueUpdater.compareAndSet(node, expect, update)) {
                return true;
            }
        } while (valueUpdater.get(node) == expect);

        return false;
    }

    @Override
    public final WaiterNode getAndClearWaiter(Owner owner) {
        WaiterNode cleared = WaiterNode.CLEARED;
        // owner must be a SyncNode, because the updater is bound to that class. The previous
        // waiter list is returned, and later readers see only the CLEARED marker.
        return (WaiterNode) nodeHeadUpdater.getAndSet(owner, cleared);
    }

    @Override
    public final StateValue getAndClearState(Owner owner) {
        StateValue cleared = StateValue.CLEARED;
        return (StateValue) stateUpdater.getAndSet(owner, cleared);
    }

    @Override
    public final void putNext(WaiterNode node, WaiterNode next) {
        // lazySet gives an ordered write without a full fence, so other threads may see the link
        // slightly later than they would after a volatile store.
        waiterNextUpdater.lazySet(node, next);
    }

    @Override
    public final void putThread(WaiterNode node, Thread thread) {
        waiterThreadUpdater.lazySet(node, thread);
    }
}
