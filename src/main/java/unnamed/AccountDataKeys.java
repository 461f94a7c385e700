package unnamed;

/**
 * The account record's user data keys ("key", "iv", "v2_decrypt_fail_at"); marker is the record
 * format version.
 */
public final class AccountDataKeys {
    public static final int marker = 2;

    /**
     * Holds only constants and is never instantiated.
     */
    private AccountDataKeys() {
    }
}
