/*
 * Continuation that, on resume, stores the result, sets the top bit of label and calls
 * owner.execute(null, this) so the owner continues with this object as its state.
 */
package unnamed;

public final class ContinuationWrapper
        extends SuspendLambdaBase
{
    public final StateMachine owner;
    public CallbackState callbackState;
    public Object previousValue;
    public Object result;
    public int label;

    public ContinuationWrapper(StateMachine owner, Continuation continuation)
    {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        // OR-ing Integer.MIN_VALUE sets only the sign bit and keeps the lower bits of label.
        this.label |= Integer.MIN_VALUE;
        return owner.execute(null, this);
    }
}
