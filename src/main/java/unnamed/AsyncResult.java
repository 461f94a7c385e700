package unnamed;

/** An item found in a list together with its position there (null when not found is the caller's). */
public final class AsyncResult {
    public final Object item;
    public final Object position;

    /**
     * Both values are Object, so callers cast them to their own types.
     */
    public AsyncResult(Object item, Object position) {
        this.item = item;
        this.position = position;
    }
}
