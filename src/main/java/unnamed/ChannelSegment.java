/*
 * One segment of a channel's cell array. Each of its SEGMENT_SIZE cells uses two adjacent entries
 * of one AtomicReferenceArray: the element at index 2*i and its state at 2*i+1. State changes go
 * through casState. cancelSlot marks a waiting cell as cancelled and clears its element. For an
 * index below SEGMENT_SIZE it also reports the cell's global number to the channel, then calls
 * onSlotCleaned.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ChannelSegment extends Segment {
    public final AtomicReferenceArray slots;
    public final Channel channel;

    @Override
    public final int getSegmentSize() {
        return ChannelStates.SEGMENT_SIZE;
    }

    public ChannelSegment(long id, ChannelSegment prev, Channel channel, int pointers) {
        super(id, prev, pointers);
        this.channel = channel;
        // Twice SEGMENT_SIZE entries, so every cell has one element entry and one state entry.
        this.slots = new AtomicReferenceArray(ChannelStates.SEGMENT_SIZE * 2);
    }

    public final Object getState(int index) {
        return this.slots.get((index * 2) + 1);
    }

    public final void setElement(int index, Object element) {
        this.slots.set(index * 2, element);
    }

    public final void setSlotState(int index, Object state) {
        this.slots.set((index * 2) + 1, state);
    }

    /**
     * Retries compareAndSet while the stored state still equals expect, so it returns false only
     * once the state actually differs.
     */
    public final boolean casState(int index, Object expect, Object update) {
        AtomicReferenceArray array;
        do {
            array = this.slots;
            if (array.compareAndSet((index * 2) + 1, expect, update)) {
                return true;
            }
        } while (array.get((index * 2) + 1) == expect);
        return false;
    }

    public final void cleanSlot(int el, boolean receiver) {
        if (receiver) {
            Channel channel = this.channel;
            channel.getClass();
            long j = this.id;
            long j2 = ChannelStates.SEGMENT_SIZE;
            // Global cell number is id * SEGMENT_SIZE + el; for example, with a SEGMENT_SIZE of
            // 32, segment 2 and cell 5 give 69.
            long j3 = (j * j2) + el;
            channel.onSlotCancelled(j3);
        }

        onSlotCleaned();
    }

    @Override
    public final void cancelSlot(int index, TaskContext cause) {
        int segmentSize = ChannelStates.SEGMENT_SIZE;

        // Indices past the segment size denote the receiver side of the slot
        boolean receiver = index >= segmentSize;
        if (receiver) {
            // For example, index SEGMENT_SIZE + 3 becomes cell 3 on the receiver side.
            index -= segmentSize;
        }

        int elementIndex = index * 2;
        this.slots.get(elementIndex);

        while (true) {
            Object obj = getState(index);

            boolean isWaiter = (obj instanceof SuspendedWaiter) || (obj instanceof WrappedWaiter);
            Channel channel = this.channel;

            if (isWaiter) {
                // If another thread changes the state first, the CAS fails and the loop rereads
                // the state.
                if (!casState(index, obj, receiver ? ChannelStates.CANCELLED_RECEIVER : ChannelStates.CANCELLED_SENDER)) {
                    continue;
                }
                setElement(index, null);

                // The flag is inverted, so onSlotCancelled runs only when the cancelled index was
                // below SEGMENT_SIZE.
                cleanSlot(index, receiver ^ true);

                if (receiver) {
                    channel.getClass();
                }
                return;
            }
            // An already cancelled cell only needs its element cleared; the channel is not
            // notified again.
            if ((obj == ChannelStates.CANCELLED_RECEIVER) || (obj == ChannelStates.CANCELLED_SENDER)) {
                setElement(index, null);
                if (receiver) {
                    channel.getClass();
                }
                return;
            }
            // Transient states are spun on until another thread moves the cell to a settled state.
            if ((obj == ChannelStates.RESUME_PENDING) || (obj == ChannelStates.EXPAND_PENDING)) {
                continue;
            }
            // DONE, BUFFERED and CLOSED leave the cell as it is; any other state is reported
            // through StateErrors.unexpected.
            if (obj != ChannelStates.DONE && obj != ChannelStates.BUFFERED && obj != ChannelStates.CLOSED) {
                StateErrors.unexpected(obj, "unexpected state: ");
            }
            return;
        }
    }
}
