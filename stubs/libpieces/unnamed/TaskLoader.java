// Stands in for a bundled library's AndroidX Loader internals, which SequentialExecutorWorker names: only the members called.
package unnamed;

public class TaskLoader {
    public LoadTask cancellingTask;
    public boolean processingChange;
    public boolean started;
    public LoadTask task;
    public boolean contentChanged;
    public boolean abandoned;
    public void onCanceled(Object a0) {}
    public void cancelLoad() {}
    public void executePendingTask() {}
    public void deliverResult(Object a0) {}
}
