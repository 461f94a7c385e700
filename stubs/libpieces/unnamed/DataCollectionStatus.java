// Stands in for the bundled firebase-sessions DataCollectionStatus (renamed DataCollectionStatus) that a SessionInfo holds.
package unnamed;

public interface DataCollectionStatus {
}
