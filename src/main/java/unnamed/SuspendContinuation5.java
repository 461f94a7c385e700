/*
 * A continuation that stores a resumed value and re-enters its owner's suspend function.
 * invokeSuspend sets the highest bit of label before calling owner.resume with null as the first
 * argument and this object as the second, so the owner receives the marked state.
 */
package unnamed;

public final class SuspendContinuation5 extends SuspendLambdaBase {
    public SuspendFunctionOwner delegate;
    public final SuspendFunctionOwner owner;
    public Object value;
    public int label;
    public Object savedState;

    public SuspendContinuation5(SuspendFunctionOwner continuationImpl, ContinuationHandle continuation) {
        super(continuation);
        this.owner = continuationImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.resume(null, this);
    }
}
