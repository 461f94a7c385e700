package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * The list adapters' shared executor for diffing, made by the first adapter.
 */
public final class BackgroundExecutor {
	/**
	 * Hold this while checking and creating executor, so two adapters never each make one.
	 */
	public static final Object lock = new Object();
	public static ExecutorService executor;
}
