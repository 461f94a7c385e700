package unnamed;

/**
 * Stages of the layout process.
 */
public enum LayoutPhase {
    /**
     * values() and ordinal() follow this declaration order.
     */
    Measuring,
    LookaheadMeasuring,
    LayingOut,
    LookaheadLayingOut,
    Idle
}
