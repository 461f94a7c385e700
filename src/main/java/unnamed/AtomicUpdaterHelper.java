/*
 * Implements the HideMenuItems hooks with five field updaters passed to the constructor. Two of
 * them write WaiterNode fields lazily, and three compare-and-set fields of a FutureState. Each CAS
 * method loops until the swap succeeds or the field reads as something other than the expected
 * value, so a false result means a different value was actually seen.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicUpdaterHelper extends HideMenuItems {
	public final AtomicReferenceFieldUpdater threadUpdater;
	public final AtomicReferenceFieldUpdater nextUpdater;
	public final AtomicReferenceFieldUpdater queueUpdater;
	public final AtomicReferenceFieldUpdater stateUpdater;
	public final AtomicReferenceFieldUpdater resultUpdater;

	public AtomicUpdaterHelper(final AtomicReferenceFieldUpdater threadUpdater, final AtomicReferenceFieldUpdater nextUpdater, final AtomicReferenceFieldUpdater queueUpdater, final AtomicReferenceFieldUpdater stateUpdater, final AtomicReferenceFieldUpdater resultUpdater) {
		this.threadUpdater = threadUpdater;
		this.nextUpdater = nextUpdater;
		this.queueUpdater = queueUpdater;
		this.stateUpdater = stateUpdater;
		this.resultUpdater = resultUpdater;
	}

	/**
	 * lazySet gives an ordered write that other threads may see a little later, without the full
	 * cost of a volatile store.
	 */
	@Override
	public final void lazySetNext(final WaiterNode lockWaiterQueueNode, final WaiterNode lockWaiterQueueNode2) {
		this.nextUpdater.lazySet(lockWaiterQueueNode, lockWaiterQueueNode2);
	}

	@Override
	public final void lazySetThread(final WaiterNode lockWaiterQueueNode, final Thread value) {
		this.threadUpdater.lazySet(lockWaiterQueueNode, value);
	}

	/**
	 * Retries as long as the result field still holds o, and gives up only once another value is
	 * observed there.
	 */
	@Override
	public final boolean casResult(final FutureState listenerNode, final Object o, final Object value) {
		while (true) {
			if (this.resultUpdater.compareAndSet(listenerNode, o, value)) {
				return true;
			}
			if (this.resultUpdater.get(listenerNode) != o) {
				return false;
			}
		}
	}

	/**
	 * The new value is fixed: a matching state is always replaced by ListenerEntry.TOMBSTONE.
	 */
	@Override
	public final boolean casState(final FutureState listenerNode, final ListenerEntry stateFrame) {
		while (true) {
			if (this.stateUpdater.compareAndSet(listenerNode, stateFrame, ListenerEntry.TOMBSTONE)) {
				return true;
			}
			if (this.stateUpdater.get(listenerNode) != stateFrame) {
				return false;
			}
		}
	}

	/**
	 * Swaps the FutureState field behind queueUpdater; nextUpdater is used only on WaiterNode, in
	 * lazySetNext.
	 */
	@Override
	public final boolean casNext(final FutureState listenerNode, final WaiterNode lockWaiterQueueNode, final WaiterNode lockWaiterQueueNode2) {
		while (true) {
			if (this.queueUpdater.compareAndSet(listenerNode, lockWaiterQueueNode, lockWaiterQueueNode2)) {
				return true;
			}
			if (this.queueUpdater.get(listenerNode) != lockWaiterQueueNode) {
				return false;
			}
		}
	}
}
