package unnamed;

/** Stands in for the missing library task that TaskPool queues. */
public interface QueuedTask extends Runnable {
}
