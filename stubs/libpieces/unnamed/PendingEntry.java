// Stands in for a bundled library's entry type (renamed PendingEntry) that ResumableContinuation keeps across a suspension.
package unnamed;

public interface PendingEntry {
}
