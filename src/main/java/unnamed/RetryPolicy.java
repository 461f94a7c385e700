/*
 * A policy over a command whose shouldRetry returns false for every error.
 */
package unnamed;

public final class RetryPolicy extends PolicyBase {
   public RetryPolicy(Command command) {
      super(command);
   }

   @Override
   public final boolean shouldRetry(Throwable error) {
      return false;
   }
}
