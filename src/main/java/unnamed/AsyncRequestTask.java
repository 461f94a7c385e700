package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The app's background task: doInBackground on the given executor, then onPostExecute on the main
 * thread unless the task was cancelled. Progress arrives on the main thread as message 2.
 */
public abstract class AsyncRequestTask {
	public final AtomicBoolean cancelled = new AtomicBoolean();
	/**
	 * Bound to the main looper, so results and progress land on the UI thread whichever thread
	 * built the task.
	 */
	public final Handler handler = new Handler(Looper.getMainLooper(), this::handleMessage);
	/** Set once the result has been handed over. */
	public volatile boolean finished;

	public abstract Object doInBackground(Object[] params);

	public void onPreExecute() {
	}

	public void onPostExecute(Object result) {
	}

	public void onCancelled() {
	}

	public void onProgressUpdate(Object[] values) {
	}

	public final void markCancelled() {
		cancelled.set(true);
	}

	/** Called by onPostExecute overrides once they take the result. */
	public final void finishTask() {
		// This class never sets the flag; onPostExecute overrides set it by calling finishTask.
		finished = true;
	}

	public final AsyncRequestTask executeOnExecutor(Executor executor, Object... params) {
		// Runs on the calling thread before the work is queued.
		onPreExecute();
		executor.execute(() -> {
			// The same params array the caller passed is read on the background thread.
			Object result = doInBackground(params);
			handler.post(() -> {
				// Cancellation is checked on the main thread just before delivery, so a task
				// cancelled mid-run still runs doInBackground to the end; onCancelled is not
				// called here.
				if (!cancelled.get()) {
					onPostExecute(result);
				}
			});
		});
		return this;
	}

	private boolean handleMessage(Message message) {
		// Only message 2 carries progress, and it is dropped once cancelled; other messages are
		// taken and ignored.
		if (message.what == 2 && !cancelled.get()) {
			onProgressUpdate(((TaskPayload) message.obj).values);
		}
		return true;
	}
}
