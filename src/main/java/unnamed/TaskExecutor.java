/*
 * ThreadPoolExecutor that can be closed like a resource and that explains its rejections. close
 * shuts the pool down and waits for termination, and execute rethrows a RejectedExecutionException
 * that names the task classes crowding the queue. The pool sizes and a 128-slot queue are computed
 * once at class load, and the constructor passes its arguments straight to ThreadPoolExecutor.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor extends ThreadPoolExecutor implements AutoCloseable {

    public static final SerialExecutor SERIAL_EXECUTOR = new SerialExecutor(0);

    public static final int CORE_POOL_SIZE;
    public static final int MAXIMUM_POOL_SIZE;

    public static final ArrayBlockingQueue<Runnable> POOL_WORK_QUEUE = new ArrayBlockingQueue<>(128);

    static {
        final int availableProcessors = Runtime.getRuntime().availableProcessors();
        // Core size is the processor count minus one, clamped to 2 through 4: 1 or 2 CPUs give 2,
        // 4 give 3, 8 give 4. The maximum is twice the processors plus one, e.g. 9 for 4.
        CORE_POOL_SIZE = Math.max(2, Math.min(availableProcessors - 1, 4));
        MAXIMUM_POOL_SIZE = availableProcessors * 2 + 1;
    }

    public TaskExecutor(
            final int corePoolSize,
            final int maximumPoolSize,
            final long keepAliveTime,
            final TimeUnit unit,
            final BlockingQueue<Runnable> workQueue,
            final ThreadFactory threadFactory
    ) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }

    @Override
    public final void close() {
        if ((ExecutorService) this == ForkJoinPool.commonPool()) {
            return;
        }
        boolean terminated = this.isTerminated();
        if (terminated) {
            return;
        }
        this.shutdown();
        boolean interrupted = false;
        // Waits in one-day slices until termination. The first interrupt escalates to shutdownNow
        // and later ones are swallowed, and the interrupt flag is restored after the loop so
        // callers still see it.
        while (!terminated) {
            try {
                terminated = this.awaitTermination(1L, TimeUnit.DAYS);
            } catch (final InterruptedException e) {
                if (!interrupted) {
                    this.shutdownNow();
                    interrupted = true;
                }
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public final void execute(final Runnable command) {
        try {
            super.execute(command);
        } catch (final RejectedExecutionException e) {
            // count queued tasks per class to name the ones filling the queue
            final Map<String, Integer> taskCounts = new HashMap<>();
            final Runnable[] tasks = this.getQueue().toArray(new Runnable[] {});
            for (final Runnable task : tasks) {
                final Class<? extends Runnable> taskClass = task.getClass();
                // A queued SentinelRunnable ends handling: the rejection is logged and the command
                // is dropped instead of rethrown.
                if (taskClass == SentinelRunnable.class) {
                    ErrorLog.logTaskRejected();
                    return;
                }
                // Classes nested in AsyncTask are counted under AsyncTask's name, so they pool
                // into one entry.
                final String className = (taskClass.getEnclosingClass() == AsyncTask.class) ?
                        AsyncTask.class.getName() :
                        taskClass.getName();
                final int count = taskCounts.containsKey(className) ? taskCounts.get(className) : 0;
                taskCounts.put(className, count + 1);
            }
            final StringBuilder builder = new StringBuilder();
            for (final Map.Entry<String, Integer> entry : taskCounts.entrySet()) {
                // Only classes with more than 32 queued tasks are named; if none passes that mark,
                // the message says NO CLASSES FOUND, and the original exception is kept as the
                // cause either way.
                if (entry.getValue() > 32) {
                    builder.append(entry.getKey());
                    builder.append(' ');
                }
            }
            final String message = "Prominent classes in AsyncTask: " + (
                    (builder.length() == 0) ?
                            "NO CLASSES FOUND" :
                            builder.toString()
            );
            throw new RejectedExecutionException(message, e);
        }
    }

}
