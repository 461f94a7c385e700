// Stands in for a bundled library's child job (kotlinx.coroutines' ChildJob under another name), which
// CancellableJob.attachChild takes: no members are called.
package unnamed;

public interface ChildJob {
}
