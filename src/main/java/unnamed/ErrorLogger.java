package unnamed;

/**
 * Fails with the given message. Its callers give the messages of argument checks ("must provide
 * group name", "Missing topic ID", "No enum constant ...") and some go on with `throw null`.
 */
public final class ErrorLogger {

    public static void log(String message) {
        // Always throws, so a call never returns normally.
        throw new IllegalArgumentException(message);
    }
}
