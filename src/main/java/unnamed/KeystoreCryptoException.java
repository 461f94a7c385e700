package unnamed;

/**
 * A keystore failure of the "v2" password cipher; reason 1 is transient, 2 permanent, the same
 * codes AuthConstants reads as AuthException.errorCode.
 */
public final class KeystoreCryptoException extends AuthException {
    /**
     * reason becomes AuthException.errorCode: 1 may work on retry, 2 won't.
     */
    public KeystoreCryptoException(int reason, String message, Throwable cause) {
        super(reason, message, cause);
    }
}
