/*
 * Forwards a success or failure result to a delegate, then shuts down the executor. The shutdown
 * sits in finally blocks, so it happens even when the delegate throws, and each observer therefore
 * ends its executor after the first result.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public final class ShutdownObserver extends ClassFlags {
   public final ClassFlags delegate;
   public final ThreadPoolExecutor executor;

   public ShutdownObserver(ClassFlags delegate, ThreadPoolExecutor executor) {
      super(14);
      this.delegate = delegate;
      this.executor = executor;
   }

   @Override
   public final void onFailure(Throwable error) {
      ThreadPoolExecutor executor = this.executor;

      try {
         this.delegate.onFailure(error);
      } finally {
         // Shutdown stops new submissions but lets tasks already queued finish.
         executor.shutdown();
      }

   }

   @Override
   public final void onSuccess(EmojiMetadata metadata) {
      ThreadPoolExecutor executor = this.executor;

      try {
         this.delegate.onSuccess(metadata);
      } finally {
         executor.shutdown();
      }

   }
}
