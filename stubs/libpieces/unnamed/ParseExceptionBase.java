package unnamed;

/** Stands in for the missing library base of ValidationException: an exception with the given message. */
public class ParseExceptionBase extends Exception {
    public ParseExceptionBase(String message) {
        super(message);
    }
}
