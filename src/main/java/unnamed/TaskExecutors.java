package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's executors for its background tasks. */
public final class TaskExecutors {

    /** Runs one task at a time, in order. */
    public static final Executor serialExecutor = Executors.newSingleThreadExecutor();

    /** The executor Cronet's request callbacks run on. */
    public static final ExecutorService network = Executors.newCachedThreadPool();

    /**
     * Holds only static executors; the private constructor keeps it from being instantiated.
     */
    private TaskExecutors() {
    }
}
