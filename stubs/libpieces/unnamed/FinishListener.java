// Stands in for a bundled library's internal type, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class FinishListener {
    public void onRequestFinished(Object a0) {}
}
