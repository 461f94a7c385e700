// Stands in for a bundled library's transfer type (renamed TransferKey) that a TransferCallback is told about.
package unnamed;

public interface TransferKey {
}
