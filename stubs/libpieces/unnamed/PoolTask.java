package unnamed;

/** Stands in for the missing library wrapper that runs a queued task on its pool's executor. */
public final class PoolTask implements Runnable {
    public final QueuedTask task;
    public final TaskPool pool;

    public PoolTask(QueuedTask task, TaskPool pool) {
        this.task = task;
        this.pool = pool;
    }

    @Override
    public void run() {
        task.run();
    }
}
