package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The executors the app's tasks run on: a pool and a one-at-a-time queue.
 */
public final class TaskRunner {
	public static final ExecutorService executor = Executors.newCachedThreadPool();
	public static final ExecutorService serialExecutor = Executors.newSingleThreadExecutor();
	/**
	 * Aliases of the same two executors, not further pools: work sent under either name shares
	 * their threads.
	 */
	public static final ExecutorService POOL_EXECUTOR = executor;
	public static final ExecutorService SERIAL_EXECUTOR = serialExecutor;

	private TaskRunner() {
	}

	/** Marks the task cancelled; its result is then dropped. */
	public static void cancel(AsyncRequestTask task) {
		// Marked before onCancelled runs, so the callback already sees the task as cancelled.
		task.markCancelled();
		task.onCancelled();
	}
}
