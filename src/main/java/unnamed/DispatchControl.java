package unnamed;

/**
 * What TextSelectionDelayFrameLayout does with a touch event: pass it to its children, hold it
 * back, or first send the held-back down event and then it.
 */
public enum DispatchControl {
    DISPATCH_NORMALLY,
    BLOCK_CURRENT_EVENT_FROM_CHILD,
    /**
     * The held-back down event is replayed first, so children see a whole gesture.
     */
    SEND_DOWN_EVENT_BEFORE_CURRENT_EVENT
}
