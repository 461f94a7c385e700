/*
 * Wraps an exception thrown by a task dispatcher, naming the dispatcher and its context in the
 * message and returning the original throwable from getCause.
 */
package unnamed;

public final class DispatcherException extends Exception {

    public final Throwable cause;

    @Override
    public final Throwable getCause() {
        return this.cause;
    }

    public DispatcherException(Throwable cause, TaskDispatcher dispatcher, ThrowableSource context) {
        super("Coroutine dispatcher " + dispatcher + " threw an exception, context = " + context, cause);
        this.cause = cause;
    }
}
