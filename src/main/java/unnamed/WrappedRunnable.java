/*
 * Runnable wrapper whose mode picks how the task runs. Mode 0 first lowers the thread's priority,
 * mode 1 catches and logs any Exception, and every other mode runs the task plainly. Only mode 2
 * reports the wrapped task's toString.
 */
package unnamed;

public final class WrappedRunnable implements Runnable {
    public final int mode;

    public final Runnable task;

    public WrappedRunnable(Runnable task, int mode) {
        this.mode = mode;
        this.task = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                // 10 is Android's background thread priority, and it stays set on the thread after
                // the task returns.
                android.os.Process.setThreadPriority(10);
                this.task.run();
                return;
            case 1:
                try {
                    this.task.run();
                    return;
                } catch (Exception e) {
                    // Only Exception is caught, so an Error still propagates to the executor.
                    ErrorLogger2.logError("Executor", "Background execution failure.", e);
                    return;
                }
            default:
                this.task.run();
                return;
        }
    }

    @Override // java.lang.Object
    public String toString() {
        switch (this.mode) {
            case 2:
                return this.task.toString();
            default:
                return super.toString();
        }
    }
}
