package unnamed;

/** Stands in for the futures library's abstract future internals: the null marker, the value swap and completion. */
public final class FutureBase {
    public static final Object NULL_VALUE = new Object();
    public static final FutureAtomicHelper ATOMIC_HELPER = new FutureAtomicHelper();

    private FutureBase() {
    }

    /**
     * Does nothing here; the real one wakes waiters and runs listeners.
     */
    public static void complete(CallableFuture future) {
    }
}
