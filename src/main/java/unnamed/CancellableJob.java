/*
 * Contract for a job that can be started, cancelled with a CancellationException, awaited, queried
 * for state, given child jobs and observed through completion handlers.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface CancellableJob extends ContextElement {
    void cancel(CancellationException p0);

    boolean isActive();

    ChildHandle attachChild(ChildJob p0);

    boolean isCancelled();

    CancellationException getCancellationException();

    DisposableHandle invokeOnCompletion(Disposable p0);

    boolean start();

    Object await(SuspendLambdaBase p0);

    DisposableHandle invokeOnCompletionHandler(boolean p0, boolean p1, CompletionHandler p2);
}
