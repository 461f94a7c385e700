/*
 * Couples a caller's continuation with the awaited Deferred, so a failed await reports the
 * Deferred's own error instead of a generic cancellation. The state is read once, then checked as
 * Failure and then as CompletedWithCause.
 */
package unnamed;

public final class AwaitContinuation extends CoroutineBase {
    public final Deferred continuation;

    public AwaitContinuation(Continuation uCont, Deferred cont) {
        super(1, uCont);
        continuation = cont;
    }

    @Override public final String getName() {
        return "AwaitContinuation";
    }

    // Prefers the failure recorded in the awaited state, else the parent's cancellation cause.
    @Override public final Throwable getExceptionalResult(Scope son) {
        Object state = continuation.getState();
        if (state instanceof Failure) {
            Throwable error = ((Failure) state).getError();
            // A Failure with a null error falls through to the checks below.
            if (error != null)
                return error;
        }

        if (state instanceof CompletedWithCause)
            return ((CompletedWithCause) state).cause;

        return son.getCancellationException();
    }
}
