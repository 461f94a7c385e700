/*
 * A tap detector that fires onClick for one press and release. It tracks touch pointers in
 * activeTouch and indirect input in selectedItem, and it also fires on every key release. In the
 * Main pass, a down records and consumes the first change. A later event where every change is
 * released consumes it, releases the press and clicks. A change consumed elsewhere, or movement
 * past the slop or the bounds, calls resetTracking, and the Final pass only watches for other
 * consumers.
 */
package unnamed;

import android.view.KeyEvent;

import java.util.ArrayList;

public final class SwipeRecognizer extends GestureNode {

    public PointerChange activeTouch;
    public IndirectChange selectedItem;

    @Override
    public final void handleKeyUp(KeyEvent event) {
        // Fires on any key release, whatever the key; handleKeyDown returns false, so the key down
        // is not claimed.
        onClick.invoke();
    }

    @Override
    public final boolean handleKeyDown(KeyEvent event) {
        return false;
    }

    /**
     * true clears selectedItem, which the indirect path uses, and false clears activeTouch;
     * cancelPress gets the same flag either way.
     */
    public final void resetTracking(boolean isMouseInput) {
        if (isMouseInput) {
            selectedItem = null;
        } else {
            activeTouch = null;
        }
        cancelPress(isMouseInput);
    }

    @Override
    public final void onCancelPointerInput() {
        super.onCancelPointerInput();
        resetTracking(false);
    }

    public SwipeRecognizer(PointerInputFilter pointerInputFilter, GestureScope scope, boolean reverseDirection, boolean detectMouseInput, TouchSlopConfig touchSlop, VelocityTracking velocityTracker) {
        super(pointerInputFilter, scope, reverseDirection, detectMouseInput, touchSlop, velocityTracker);
    }

    @Override
    public final void onCancelIndirectInput() {
        resetTracking(true);
    }

    @Override
    public final void onIndirectEvent(IndirectEvent pointerEvent, EventPass pass) {
        final var changes = (ArrayList) pointerEvent.changes;
        prepareIndirectInput();
        // The IndirectInputNode delegate is created at most once, on the first event that arrives
        // while enabled.
        if (enabled && indirectInputNode == null) {
            final var eventToCancelTapAndConsume = new IndirectInputNode(this);
            addDelegate(eventToCancelTapAndConsume);
            indirectInputNode = eventToCancelTapAndConsume;
        }
        if (pass != EventPass.Main) {
            // In the Final pass, a tracked press is dropped once any change other than the
            // recorded one is consumed.
            if (pass != EventPass.Final || this.selectedItem == null) {
                return;
            }
            final var listSize = changes.size();
            for (var i = 0; i < listSize; i++) {
                final var it = (IndirectChange) changes.get(i);
                if (it.consumed && it != this.selectedItem) {
                    resetTracking(true);
                    return;
                }
            }
            return;
        }
        if (this.selectedItem == null) {
            final var listSize = changes.size();
            for (var i = 0; i < listSize; ++i) {
                // Any change going down starts tracking, but the first change in the list is the
                // one consumed and recorded. When disabled, it is still recorded and only
                // handleIndirectDown is skipped.
                if (IndirectChanges.changedToDown((IndirectChange) changes.get(i))) {
                    final var change = (IndirectChange) changes.get(0);
                    change.consumed = true;
                    this.selectedItem = change;
                    if (enabled) {
                        handleIndirectDown(change);
                        return;
                    }
                    return;
                }
            }
            return;
        }
        final var listSize2 = changes.size();
        for (var i = 0; i < listSize2; i++) {
            final var change = (IndirectChange) changes.get(i);
            // An unconsumed change going from pressed to released is skipped. The first change of
            // any other kind leads to the slop check and returns, so the click below needs every
            // change released.
            if (!change.consumed && change.previousPressed && !change.pressed) {
                continue;
            }
            final var threshold = ((GestureConfiguration) NodeLocals.currentValueOf(this, CompositionLocals.gestureConfiguration)).getTouchSlop();
            final var listSize3 = changes.size();
            for (var i2 = 0; i2 < listSize3; i2++) {
                final var it2 = (IndirectChange) changes.get(i2);
                final var position = it2.position;
                final var other = this.selectedItem;
                // A consumed change, or any change farther than the touch slop from the recorded
                // down position, cancels tracking.
                if (it2.consumed || Math.abs(Offsets.distance(Offsets.minus(position, other.position))) > threshold) {
                    resetTracking(true);
                    return;
                }
            }
            return;
        }
        ((IndirectChange) changes.get(0)).consumed = true;
        if (enabled) {
            releasePress(selectedItem.position, true);
            onClick.invoke();
        }
        this.selectedItem = null;
    }

    @Override
    public final void onPointerEvent(PointerInputEvent pointerEvent, EventPass pass, long bounds) {
        super.onPointerEvent(pointerEvent, pass, bounds);
        if (pass != EventPass.Main) {
            if (pass != EventPass.Final || this.activeTouch == null) {
                return;
            }
            final var changes = pointerEvent.changes;
            final var listSize = changes.size();
            for (var i = 0; i < listSize; i++) {
                final var it = (PointerChange) changes.get(i);
                if (it.isConsumed() && it != this.activeTouch) {
                    resetTracking(false);
                    return;
                }
            }
            return;
        }
        if (this.activeTouch == null) {
            // A touch press starts only on a change to down; the first change is consumed and
            // recorded, and handlePointerDown runs only when enabled.
            if (PointerEventChecks.isChangedToDown(pointerEvent, true)) {
                final var pointerInputChange = (PointerChange) (pointerEvent.changes.get(0));
                pointerInputChange.consume();
                activeTouch = pointerInputChange;
                if (enabled) {
                    handlePointerDown(pointerInputChange);
                    return;
                }
                return;
            }
            return;
        }
        final var changes2 = pointerEvent.changes;
        final var listSize2 = changes2.size();
        for (var i2 = 0; i2 < listSize2; ++i2) {
            // While some change is not yet up, the press lasts unless a change was consumed or
            // moved outside the bounds widened by extendedTouchPadding.
            if (!PointerChanges.changedToUp((PointerChange) changes2.get(i2))) {
                final var abs = extendedTouchPadding(bounds);
                final var listSize3 = changes2.size();
                for (var i3 = 0; i3 < listSize3; i3++) {
                    final var it2 = (PointerChange) changes2.get(i3);
                    if (it2.isConsumed() || PointerChanges.isOutOfBounds(it2, bounds, abs)) {
                        resetTracking(false);
                        return;
                    }
                }
                return;
            }
        }
        ((PointerChange) changes2.get(0)).consume();
        if (enabled) {
            final var pointerInputChange2 = activeTouch;
            releasePress(pointerInputChange2.position, false);
            onClick.invoke();
        }
        activeTouch = null;
    }
}
