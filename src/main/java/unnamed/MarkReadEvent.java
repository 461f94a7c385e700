package unnamed;

/**
 * Posted when marking all comment notifications read has finished.
 */
public final class MarkReadEvent {
    /**
     * False when marking the notifications read failed.
     */
    public final boolean success;

    public MarkReadEvent(boolean success) {
        this.success = success;
    }
}
