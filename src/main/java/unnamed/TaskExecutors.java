package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The executor Cronet's request callbacks run on.
 */
public final class TaskExecutors {
	public static final ExecutorService network = Executors.newCachedThreadPool();

	private TaskExecutors() {
	}
}
