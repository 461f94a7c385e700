/*
 * An exception carrying a ConnectionOutcome. The constructor accepts only an outcome with a
 * nonzero errorCode and a non-null resolution; otherwise it logs a message and does not finish
 * construction.
 */
package unnamed;

public final class ResolvableConnectionException extends Exception {
    public final ConnectionOutcome connectionResult;

    public ResolvableConnectionException(ConnectionOutcome result) {
        boolean hasResolution = true;
        if (result.errorCode == 0 || result.resolution == null) {
            hasResolution = false;
        }
        if (!hasResolution) {
            ErrorLogger.log("ResolvableConnectionException can only be created with a connection result containing a resolution.");
            throw null;
        }
        this.connectionResult = result;
    }
}
