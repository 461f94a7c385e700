package unnamed;

/** The state the visited-links history task updates before it clears the history. */
public final class HistoryStatus {
    /**
     * A single holder for the whole process; the field is final and never replaced.
     */
    public static final StateHolder state = new StateHolder();

    private HistoryStatus() {
    }
}
