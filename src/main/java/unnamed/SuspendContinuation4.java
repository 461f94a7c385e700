/*
 * A continuation that, when resumed, stores the result, sets the sign bit of state and calls
 * delegate.i(null, this) again.
 */
package unnamed;

public final class SuspendContinuation4 extends SuspendLambdaBase {

    public final cq0 delegate;
    public Object result;
    public int state;
    public cq0 owner;


    public SuspendContinuation4(cq0 flow, qb0 continuation) {
        super(continuation);
        this.delegate = flow;
    }

    @Override
    public final Object resumeWith(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE keeps the lower bits of state and sets only the sign bit.
        this.state |= Integer.MIN_VALUE;
        return this.delegate.i(null, this);
    }

}
