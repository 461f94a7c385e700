package unnamed;

/** Stands in for play-services' ConnectionResult as ResolvableConnectionException reads it: an error code and a resolution. */
public class ConnectionOutcome {
    public int errorCode;
    public android.app.PendingIntent resolution;
}
