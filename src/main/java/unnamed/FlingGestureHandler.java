/*
 * Tracks a drag for a GestureNode owner. It holds one reusable object per phase (idle, start,
 * stop) and points currentState at the active phase. startFling must run before addMovement,
 * because it lazily creates the velocity tracker that getVelocityTracker requires. It also feeds
 * the first pointer, may dispatch DragStarted, and clears the three-slot delta buffer. addMovement
 * then records each pointer change, accumulates how far the owner itself has moved in the root,
 * and dispatches a DragDelta averaged over the last three deltas. setStartState, setFlingState and
 * resetDragState switch currentState between the phases.
 */
package unnamed;

public final class FlingGestureHandler {
    public IdleState idleState;
    public DragState dragState;
    public StartState startState;
    public StopState stopState;
    /**
     * Points at one of the phase objects, and is switched only by setStartState, setFlingState and
     * resetDragState.
     */
    public ConfigLoader currentState;
    public MultiTypeHolder velocityTracker;
    public TimedValue orientationCache;
    public final GestureNode owner;
    /**
     * Holds the owner's last position in root coordinates, written by addMovement and startFling.
     * The constructor's initial value tells addMovement that no position has been recorded yet.
     */
    public long lastTimestamp;
    /**
     * Holds a SampleBuffer and is passed with every pointer to ErrorLogger2.addPointer.
     */
    public final AlertBuilder velocityXTracker;
    /**
     * Holds a LongRingBuffer of at most three packed deltas, and its index is the next slot to
     * overwrite once the buffer is full.
     */
    public final AlertBuilder velocityYTracker;
    /**
     * Sum of the owner's own movement in the root since the last startFling, passed along with
     * each pointer to addPointer.
     */
    public long accumulatedDelta;

    public FlingGestureHandler(GestureNode owner) {
        this.owner = owner;
        this.lastTimestamp = 9205357640488583168L;
        AlertBuilder alertBuilder = new AlertBuilder(6, false);
        alertBuilder.data = new SampleBuffer();
        this.velocityXTracker = alertBuilder;
        alertBuilder = new AlertBuilder(8, false);
        alertBuilder.data = new LongRingBuffer();
        this.velocityYTracker = alertBuilder;
        this.accumulatedDelta = 0;
    }

    public static void setStartState(FlingGestureHandler tracker, PointerChange change, long time, long cacheTime, int mask) {
        // When bit 4 of mask is set, the cacheTime argument is ignored and 0 is used instead.
        if ((mask & 4) != 0) {
            cacheTime = 0L;
        }
        GestureNode node = tracker.owner;
        StartState startState = tracker.startState;
        // Phase objects are created once and then reused; later calls only overwrite their fields.
        if (startState == null) {
            startState = new StartState();
            startState.pointer = null;
            startState.time = Long.MAX_VALUE;
            startState.consumed = false;
            tracker.startState = startState;
        }
        startState.pointer = change;
        startState.time = time;
        TimedValue cache = tracker.orientationCache;
        ScrollAxis orientation = node.orientation;
        // A newly created orientation cache starts at time 0, whereas an existing one takes
        // cacheTime.
        if (cache == null) {
            tracker.orientationCache = new TimedValue(orientation, 0L);
        } else {
            cache.value = orientation;
            cache.time = cacheTime;
        }
        startState.consumed = false;
        tracker.currentState = startState;
    }

    public final void resetDragState() {
        IdleState idleState = this.idleState;
        GestureStatus status = GestureStatus.NotInitialized;
        if (idleState == null) {
            idleState = new IdleState();
            idleState.status = status;
            idleState.handled = false;
            this.idleState = idleState;
        }
        idleState.status = status;
        idleState.handled = false;
        this.currentState = idleState;
    }

    public final void setFlingState(PointerChange change, long time, TimedValue cache) {
        StopState stopState = this.stopState;
        if (stopState == null) {
            stopState = new StopState();
            stopState.pointer = null;
            stopState.time = Long.MAX_VALUE;
            this.stopState = stopState;
        }
        stopState.pointer = change;
        stopState.time = time;
        // Clears the caller's cache time as the stop phase begins.
        cache.time = 0;
        this.currentState = stopState;
    }

    public final MultiTypeHolder getVelocityTracker() {
        MultiTypeHolder multiTypeHolder = this.velocityTracker;
        if (multiTypeHolder != null) {
            return multiTypeHolder;
        }
        // Failure is reported through ErrorLogger.fail, and null is returned only if that call
        // does not throw.
        ErrorLogger.fail("Velocity Tracker not initialized.");
        return null;
    }

    public final void addMovement(PointerChange change, PointerInfo info, long delta) {
        GestureNode node = this.owner;
        long position = NodeUtils.coordinatesOf(node).positionInRoot(0L);
        // The first call after construction only records the position. Later calls add the change
        // since the previous call to accumulatedDelta, and skip the addition when the owner has
        // not moved.
        if (!OffsetMath.isEqual(this.lastTimestamp, 9205357640488583168L)) {
            if (!OffsetMath.isEqual(position, this.lastTimestamp)) {
                long accumulated = this.accumulatedDelta;
                long offset = OffsetMath.minus(position, this.lastTimestamp);
                this.accumulatedDelta = OffsetMath.plus(accumulated, offset);
            }
        }
        this.lastTimestamp = position;
        ScrollAxis orientation = node.orientation;
        int defaultValue = GestureDefaults.defaultValue;
        // delta packs one float in its high 32 bits and one in its low 32 bits. A Vertical
        // orientation tests the low half and any other orientation tests the high half, and the
        // sample is dropped unless that component's absolute value exceeds 2.
        if (Math.abs(Float.intBitsToFloat((int) (orientation == ScrollAxis.Vertical ? delta & 4294967295L : delta >> 32))) > 2.0f) {
            ErrorLogger2.addPointer(getVelocityTracker(), change, this.owner.orientation, info, this.velocityXTracker, this.accumulatedDelta);
            // The last three deltas are kept in a ring buffer and their average is dispatched
            AlertBuilder alertBuilder = this.velocityYTracker;
            LongRingBuffer buffer = (LongRingBuffer) alertBuilder.data;
            int size = buffer.size;
            // Below three entries a delta is appended. At three entries the slot at index is
            // overwritten and index advances, wrapping to 0 after 3. For example, with a, b, c
            // stored and index 0, a fourth delta d gives d, b, c and index 1.
            if (size == 3) {
                int index = alertBuilder.index;
                alertBuilder.index = index + 1;
                if (index < 0 || index >= size) {
                    ObserverCallback.fail("Index must be between 0 and size");
                    return;
                }
                long[] values = buffer.values;
                long previous = values[index];
                values[index] = delta;
            } else {
                buffer.add(delta);
            }
            int nextIndex = alertBuilder.index;
            if (nextIndex == 3) {
                alertBuilder.index = 0;
            }
            long[] xSamples = buffer.values;
            int sampleCount = buffer.size;
            float sumY = 0.0f;
            float sumX = 0.0f;
            for (int i = 0; i < sampleCount; i++) {
                // Each half is summed separately. The divisor is the current size, so the first
                // one or two samples are averaged over fewer than three.
                sumX += Float.intBitsToFloat((int) (xSamples[i] >> 32));
            }
            int total = buffer.size;
            float averageX = sumX / total;
            long[] ySamples = buffer.values;
            for (int i = 0; i < total; i++) {
                sumY += Float.intBitsToFloat((int) (ySamples[i] & 4294967295L));
            }
            float averageY = sumY / buffer.size;
            // The averages are repacked the same way, high half then low half. For example, stored
            // high halves of 3, 6 and 9 average to 6.
            long averaged = (((long) Float.floatToRawIntBits(averageX)) << 32) | (Float.floatToRawIntBits(averageY) & 4294967295L);
            node.dispatch(new DragDelta(averaged, true));
        }
    }

    public final void startFling(PointerChange change, PointerChange startChange, PointerInfo info, long offset) {
        if (this.velocityTracker == null) {
            this.velocityTracker = new MultiTypeHolder(14);
        }
        // Resets the owner's accumulated movement before the first sample, so each gesture starts
        // from zero.
        this.accumulatedDelta = 0;
        MultiTypeHolder velocityTracker = getVelocityTracker();
        GestureNode node = this.owner;
        ErrorLogger2.addPointer(velocityTracker, change, node.orientation, info, this.velocityXTracker, this.accumulatedDelta);
        // The start position is the one ErrorLogger2.positionOf reports for startChange, shifted
        // back by offset.
        long startPosition = OffsetMath.minus(ErrorLogger2.positionOf(startChange, node.orientation, info), offset);
        // DragStarted is dispatched, and the owner's root position recorded, only when the owner's
        // flingCheck accepts NodePredicate(1).
        if ((Boolean) node.flingCheck.test(new NodePredicate(1))) {
            this.lastTimestamp = NodeUtils.coordinatesOf(node).positionInRoot(0L);
            node.dispatch(new DragStarted(startPosition));
        }
        // Empties the averaging buffer so deltas from an earlier gesture are not averaged into
        // this one.
        AlertBuilder alertBuilder = this.velocityYTracker;
        alertBuilder.index = 0;
        ((LongRingBuffer) alertBuilder.data).size = 0;
    }
}
