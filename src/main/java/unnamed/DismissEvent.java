package unnamed;

/** A dialog was dismissed; kind tells which (9: the group picker). */
public final class DismissEvent {
    /**
     * Compared by value; 9 marks the group picker's dismissal.
     */
    public final int kind;

    public DismissEvent(int kind) {
        this.kind = kind;
    }
}
