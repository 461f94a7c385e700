// Stands in for a bundled library's disposable handle (kotlinx.coroutines' DisposableHandle under another name), which
// CancellableJob gives and NonDisposableHandle implements: only the members called.
package unnamed;

public interface DisposableHandle {
    /** Releases what the handle holds. */
    void dispose();
}
