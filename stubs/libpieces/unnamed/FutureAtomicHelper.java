package unnamed;

/** Stands in for the futures library's compare-and-set helper on a future's value; nothing is stored. */
public final class FutureAtomicHelper {
    /**
     * Always false here; the real helper gives true when it swaps the value.
     */
    public boolean casValue(CallableFuture future, Object expect, Object update) {
        return false;
    }
}
