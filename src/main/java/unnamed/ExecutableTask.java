package unnamed;

/**
 * Work unit that can be started or cancelled.
 */
public interface ExecutableTask {

  /**
   * Execute task
   */
  void execute();

  /**
   * Cancel this task
   */
  void cancel();
}
