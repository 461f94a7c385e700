package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The background executor for work off the UI thread (requests started, account and database
 * work).
 */
public final class AppExecutors {
    /**
     * A cached pool starts a thread for each concurrent task and reuses idle ones.
     */
    public static final ExecutorService background = Executors.newCachedThreadPool();

    private AppExecutors() {
    }
}
