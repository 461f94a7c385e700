/*
 * Exception-handler context element registered under the given key; its handler has an empty body.
 */
package unnamed;

public final class CoroutineErrorHandler extends ContextElementBase implements ExceptionHandlerElement {
    public CoroutineErrorHandler(ContextKey key) {
        super(key);
    }

    // Ignores every exception.
    @Override
    public final void handleException(ThrowableSource throwableSource, Throwable th) {
    }
}
