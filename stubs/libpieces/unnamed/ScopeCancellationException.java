package unnamed;

/** Stands in for the coroutines/Compose cancellation exception that CompositionLeftException extends: a CancellationException with the given message (the int is the Kotlin default-arguments mask). */
public class ScopeCancellationException extends java.util.concurrent.CancellationException {
    public ScopeCancellationException(String message, int mask) {
        super(message);
    }
}
