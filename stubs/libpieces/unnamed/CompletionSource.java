// Stands in for a bundled library's Play services API client internals, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class CompletionSource {
    public CompletionTask task;
    public void setResult(Object a0) {}
}
