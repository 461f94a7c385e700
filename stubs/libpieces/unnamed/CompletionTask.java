// Stands in for a bundled library's Play services API client internals, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class CompletionTask {
    public void setException(Object a0) {}
}
