// Stands in for a bundled library's completion handler (kotlinx.coroutines' CompletionHandler under another name), which
// CancellableJob.invokeOnCompletionHandler takes: no members are called.
package unnamed;

public interface CompletionHandler {
}
