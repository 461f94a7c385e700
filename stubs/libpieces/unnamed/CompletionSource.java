// Stands in for a bundled library's internal type, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class CompletionSource {
    public CompletionTask task;
    public void setResult(Object a0) {}
}
