package unnamed;

/**
 * Marks a task whose progress reaches the main thread through its handler.
 */
public interface TaskCallbacks {
}
