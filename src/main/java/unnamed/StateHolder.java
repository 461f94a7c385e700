package unnamed;

/** One int of shared state. */
public final class StateHolder {
    /**
     * Volatile, so writes are seen across threads; there are no compound updates.
     */
    public volatile int value;

    public void update(int value) {
        this.value = value;
    }
}
