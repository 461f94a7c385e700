package unnamed;

import java.util.concurrent.Executor;

/** Stands in for the missing library task pool whose executor runs queued tasks. */
public final class TaskPool {
    public Executor executor;
}
