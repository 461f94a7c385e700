/*
 * Runs an AsyncRequestTask's work on the calling thread at background priority with the stored
 * arguments. It marks the task's e flag first, and it always hands the result to g, setting d and
 * rethrowing when the work fails.
 */
package unnamed;

import android.os.Binder;

import java.util.concurrent.Callable;

public final class PriorityTaskCallable implements Callable {
    public final AsyncRequestTask task;
    public Object[] arguments;

    public PriorityTaskCallable(AsyncRequestTask task) {
        this.task = task;
    }

    @Override
    public final Object call() {
        AsyncRequestTask task = this.task;
        task.e.set(true);
        Object result = null;
        try {
            // 10 is Process.THREAD_PRIORITY_BACKGROUND.
            android.os.Process.setThreadPriority(10);

            result = task.a(this.arguments);

            Binder.flushPendingCommands();
        } catch (Throwable th) {
            try {
                task.d.set(true);
                throw th;
            } finally {
                task.g(result);
            }
        }
        task.g(result);
        return result;
    }
}
