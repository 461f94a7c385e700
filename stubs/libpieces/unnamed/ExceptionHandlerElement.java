// Stands in for a bundled library's coroutine exception handler (kotlinx.coroutines.CoroutineExceptionHandler), which CoroutineErrorHandler implements: only the members called.
package unnamed;

public interface ExceptionHandlerElement {
    /** Handles an exception that a coroutine of the context did not catch. */
    void handleException(ThrowableSource context, Throwable exception);
}
