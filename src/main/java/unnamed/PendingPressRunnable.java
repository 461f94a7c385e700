package unnamed;

import com.drarelia.android.tildes.layout.TextSelectionDelayFrameLayout;

/**
 * Sends the held-back down event (shifted later by the added delay) to the layout's children once
 * the delay has passed, so their long press starts no sooner than the minimum selection delay.
 */
public final class PendingPressRunnable implements Runnable {
    public final TextSelectionDelayFrameLayout layout;

    public PendingPressRunnable(TextSelectionDelayFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        // A runnable that is no longer stored in the layout has been replaced or dropped, so it
        // must not send the event.
        if (layout.pendingPressRunnable != this || layout.shiftedDownEvent == null) {
            return;
        }
        // Cleared before dispatch so this press is sent only once.
        layout.pendingPressRunnable = null;
        layout.superDispatchTouchEvent(layout.shiftedDownEvent);
        layout.downEventSent = true;
    }
}
