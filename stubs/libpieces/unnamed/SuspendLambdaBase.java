// Stands in for the bundled Kotlin coroutines ContinuationImpl (renamed SuspendLambdaBase): a suspended call's state, itself a continuation, resumed through invokeSuspend, with the continuation it completes.
package unnamed;

public abstract class SuspendLambdaBase implements ContinuationHandle {
    public final ContinuationHandle completion;

    public SuspendLambdaBase(ContinuationHandle completion) {
        this.completion = completion;
    }

    /** Goes on with the call given the result it waited for. */
    public abstract Object invokeSuspend(Object result);
}
