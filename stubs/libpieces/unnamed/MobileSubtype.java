// Stands in for the bundled datatransport NetworkConnectionInfo.MobileSubtype (renamed MobileSubtype) that a NetworkConnectionInfo holds.
package unnamed;

public interface MobileSubtype {
}
