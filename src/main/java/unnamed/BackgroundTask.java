package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A background task whose result can also be waited for: doInBackground runs on the executor
 * (future completes with its result), then onPostExecute on the main thread unless cancelled.
 */
public abstract class BackgroundTask {
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public FutureTask<Object> future;
    public boolean completed;

    public abstract Object doInBackground(Object[] params);

    public void onPostExecute(Object result) {
    }

    /** Called by a subclass when its result has arrived on the main thread. */
    public final void complete() {
        completed = true;
    }

    public final BackgroundTask executeOnExecutor(Executor executor, Object... params) {
        // doInBackground runs on the executor thread. Its result completes the future and is also
        // posted to the main thread.
        future = new FutureTask<>(() -> {
            Object result = doInBackground(params);
            // cancelled is read on the main thread at delivery. Cancelling after the background
            // work ended still skips onPostExecute.
            handler.post(() -> {
                if (!cancelled.get()) {
                    onPostExecute(result);
                }
            });
            return result;
        });
        // future is set before the task is queued, so callers can wait on it as soon as this
        // returns.
        executor.execute(future);
        return this;
    }
}
