/*
 * Stand-in for the tasks library's TaskCompletionSource (Google's play-services-tasks is not on
 * Maven Central): a result that can be set once.
 */
package tasks;

public final class TaskCompletionSource {

    private boolean complete;

    /**
     * The value is not kept, unlike the tasks library's source, which keeps it as its task's
     * result.
     */
    public synchronized boolean trySetResult(Object value) {
        if (complete) {
            return false;
        }
        complete = true;
        return true;
    }
}
