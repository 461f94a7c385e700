package unnamed;

/**
 * A stored credential that could not be read back. errorCode 1: the keystore failed for now (try
 * again later); 2: the record can not be read (log in again).
 */
public class AuthException extends Exception {
    /**
     * Only codes 1 and 2 are described; the constructor does not check the value.
     */
    public final int errorCode;

    public AuthException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
