package unnamed;

/**
 * A task's progress values on their way to the main thread.
 */
public final class TaskPayload {
	public final AsyncRequestTask task;
	/**
	 * Stored as passed, not copied; the caller must not change the array afterwards.
	 */
	public final Object[] values;

	public TaskPayload(AsyncRequestTask task, Object[] values) {
		this.task = task;
		this.values = values;
	}
}
