/*
 * Scope-cancellation exception; argument 1 picks the coroutine-scope message, any other value the
 * rememberCoroutineScope one.
 */
package unnamed;

public final class CompositionLeftException extends ScopeCancellationException {
    public CompositionLeftException(int i) {
        super(i == 1 ? "The coroutine scope left the composition" : "rememberCoroutineScope left the composition", 1);
    }
}
