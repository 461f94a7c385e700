// Stands in for the bundled datatransport NetworkConnectionInfo base (renamed ConnectionInfoBase), which the value class NetworkConnectionInfo extends.
package unnamed;

public abstract class ConnectionInfoBase {
}
