/*
 * Coalesces consecutive list update notifications into single ranges before forwarding them to a
 * delegate ListUpdateCallback. Each add, remove or payload change either extends the one pending
 * range held in opType, pos and count, or flushes it through dispatchLastEvent and starts a new
 * one, while a plain change flushes and forwards at once. The last pending range reaches the
 * delegate only when dispatchLastEvent is called, so callers must call it when they finish.
 */
package unnamed;

public final class BatchingListUpdater implements ListUpdateCallback {

	private static final int TYPE_NONE = 0;
	private static final int TYPE_ADD = 1;
	private static final int TYPE_REMOVE = 2;
	private static final int TYPE_CHANGE = 3;

	public final ListUpdateCallback delegate;

	// kind of the pending batched update, TYPE_NONE if nothing is pending
	public int opType = TYPE_NONE;
	public int pos = -1;
	public int count = -1;
	// payload of a pending TYPE_CHANGE update
	public Object payload = null;

	public BatchingListUpdater(final ListUpdateCallback delegate_arg) {
		super();
		this.delegate = delegate_arg;
	}

	// sends the pending batched update, if any, to the delegate
	public final void dispatchLastEvent() {
		if (opType == TYPE_NONE) {
			return;
		}
		switch (opType) {
			case TYPE_ADD:
				delegate.onInserted(pos, count);
				break;
			case TYPE_REMOVE:
				delegate.onRemoved(pos, count);
				break;
			case TYPE_CHANGE:
				delegate.onChangedPayload(pos, count, payload);
				break;
		}
		payload = null;
		opType = TYPE_NONE;
	}

	@Override
	public final void onRemoved(final int position, final int count_1) {
		// A removal merges when the pending removal's start lies within [position, position +
		// count_1]; for example, a pending remove at 5 with count 2 followed by a remove at 4 with
		// count 1 becomes pos 4, count 3.
		if (this.opType == 2 && (this.pos >= position && this.pos <= position + count_1)) {
			this.count += count_1;
			this.pos = position;
		}
		else {
			this.dispatchLastEvent();
			this.pos = position;
			this.count = count_1;
			this.opType = 2;
		}
	}

	@Override
	public final void onChanged(int position, int count_1) {
		this.dispatchLastEvent();
		this.delegate.onChanged(position, count_1);
	}

	@Override
	public final void onInserted(final int position, final int count_1) {
		// A new batch starts unless a pending insert's range [pos, pos + count] contains position;
		// for example, inserting 2 at 3 after a pending insert at pos 3 with count 3 keeps pos 3
		// and makes count 5.
		if (this.opType != 1 || position < this.pos || this.pos + this.count < position) {
			this.dispatchLastEvent();
			this.pos = position;
			this.count = count_1;
			this.opType = 1;
		}
		else {
			// the insertion touches the pending range, so it grows
			this.count += count_1;
			this.pos = Math.min(position, this.pos);
		}
	}

	@Override
	public final void onChangedPayload(final int position, final int count_1, final Object payload_arg) {
		if (this.opType == 3) {
			final int changeEndPoint = this.pos + this.count;
			if (position <= changeEndPoint && (position + count_1 >= this.pos && this.payload == payload_arg)) {
				// overlapping change with the same payload: merge the ranges
				this.pos = Math.min(position, this.pos);
				this.count = Math.max(changeEndPoint, position + count_1) - this.pos;
				return;
			}
		}
		this.dispatchLastEvent();
		this.pos = position;
		this.count = count_1;
		this.payload = payload_arg;
		this.opType = 3;
	}
}
