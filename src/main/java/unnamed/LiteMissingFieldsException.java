/*
 * Unchecked exception for a message lacking required fields, with a fixed text.
 */
package unnamed;

public final class LiteMissingFieldsException extends RuntimeException {
    public LiteMissingFieldsException() {
        super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
    }
}
