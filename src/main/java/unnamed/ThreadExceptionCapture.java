/*
 * Uncaught-exception handler that only stores the throwable in field b of the JavaHandlerThread
 * given at construction.
 */
package unnamed;

import org.chromium.base.JavaHandlerThread;

public final class ThreadExceptionCapture implements Thread.UncaughtExceptionHandler {

    public final JavaHandlerThread handlerThread;

    public ThreadExceptionCapture(JavaHandlerThread handlerThread) {
        this.handlerThread = handlerThread;
    }

    @Override
    public final void uncaughtException(Thread t, Throwable e) {

        handlerThread.b = e;
    }
}
