/*
 * Handler that drops its target on release and rethrows any propagated throwable, including
 * checked ones.
 */
package unnamed;

public final class ThrowableSink extends FailureHandler {

    public SinkTarget target;

    @Override
    public final void onRelease() {
        target = null;
    }

    @Override
    public final void propagate(Throwable t) {
        // Rethrows the throwable unchanged, without wrapping it.
        throw ThrowableSink.<RuntimeException>sneakyThrow(t);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast to T is erased, so checked exceptions escape without being declared.
        throw (T) t;
    }
}
