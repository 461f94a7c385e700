/*
 * A checked exception carrying a billing error message and, optionally, its cause.
 */
package unnamed;

public final class BillingException extends Exception {
    public BillingException(String str, Throwable th) {
        super(str, th);
    }

    public BillingException(String str) {
        super(str);
    }
}
