/*
 * Runs submitted tasks one at a time on the delegate executor, in submission order. execute queues
 * a DispatchRunnable wrapper and starts the head of the queue only when no task is active. Each
 * later task starts only when scheduleNext is called again.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
   public final Executor delegate;
   public final Object lock = new Object();
   public final ArrayDeque tasks;
   public Runnable activeTask;

   public SerialExecutor(Executor delegate) {
      this.delegate = delegate;
      this.tasks = new ArrayDeque();
   }

   // Starts the next queued task, if there is one.
   public final void scheduleNext() {
      synchronized (lock) {
         Object next = tasks.poll();
         // An empty queue leaves activeTask null, so the next execute starts its task at once.
         activeTask = (Runnable) next;
         if (next != null) {
            delegate.execute((Runnable) next);
         }
      }
   }

   @Override
   public final void execute(Runnable runnable) {
      synchronized (lock) {
         tasks.add(new DispatchRunnable(3, this, runnable));
         if (activeTask == null) {
            scheduleNext();
         }
      }
   }
}
