// Stands in for the bundled datatransport NetworkConnectionInfo.NetworkType (renamed NetworkType) that a NetworkConnectionInfo holds.
package unnamed;

public interface NetworkType {
}
