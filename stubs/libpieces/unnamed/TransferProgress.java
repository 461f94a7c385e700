// Stands in for a bundled library's progress type (renamed TransferProgress) that a TransferCallback is given.
package unnamed;

public interface TransferProgress {
}
