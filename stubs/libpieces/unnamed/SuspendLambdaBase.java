// Stands in for the bundled Kotlin coroutines ContinuationImpl (renamed SuspendLambdaBase): a suspended call's state, resumed through invokeSuspend, with the continuation it completes.
package unnamed;

public abstract class SuspendLambdaBase {
    public final SuspendLambdaBase completion;

    public SuspendLambdaBase(SuspendLambdaBase completion) {
        this.completion = completion;
    }

    /** Goes on with the call given the result it waited for. */
    public abstract Object invokeSuspend(Object result);
}
