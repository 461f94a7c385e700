/*
 * Runs network callbacks on a cached pool, which reuses idle threads and starts new ones when all
 * are busy.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The threads that run the network callbacks.
 */
public final class NetworkExecutor implements Executor {
    private final ExecutorService threads = Executors.newCachedThreadPool();

    @Override
    public void execute(Runnable command) {
        threads.execute(command);
    }
}
