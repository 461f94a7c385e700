/*
 * Continuation state for the suspending ArrayConverters.collectState call, keeping its collector,
 * state, label and the value it is resumed with.
 */
package unnamed;

public final class SuspendContinuation6 extends SuspendLambdaBase {
    public ValueCollector collector;
    public StateHolder state;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit set in label marks this as a resumption when the continuation is passed
        // back into collectState.
        this.label |= Integer.MIN_VALUE;
        return ArrayConverters.collectState(null, this);
    }

    public SuspendContinuation6(ContinuationHandle continuation) {
        super(continuation);
    }
}
