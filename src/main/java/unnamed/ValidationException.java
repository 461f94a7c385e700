/*
 * Exception subclass that only passes its message up to ParseExceptionBase.
 */
package unnamed;

public final class ValidationException extends ParseExceptionBase {

    public ValidationException(String message) {
        super(message);
    }
}
