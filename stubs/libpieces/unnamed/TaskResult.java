// Stands in for a bundled library's task result (Tasks API), which DispatchingTask names: only the members called.
package unnamed;

public class TaskResult {
    public boolean canceled;
    public boolean success;
    public boolean isSuccessful() { return false; }
    public Object getResult() { return null; }
    public Exception getException() { return null; }
    public void complete(Object a0) {}
    public Exception getError() { return null; }
    public void start() {}
}
