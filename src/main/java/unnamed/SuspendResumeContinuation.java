package unnamed;

/**
 * A continuation for a shared-flow collection call. On resume it stores the result, sets the sign
 * bit of stateFlags and re-enters SharedFlowCollector.collectInternal, passing itself in.
 */
public final class SuspendResumeContinuation extends SuspendLambdaBase {
    public TimedToggle resultCollector;
    public Object input;
    public int stateFlags;
    public final SharedFlowCollector collector;

    public SuspendResumeContinuation(SharedFlowCollector collector, SuspendLambdaBase completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // Sets the sign bit to mark that the call is being resumed.
        this.stateFlags |= Integer.MIN_VALUE;
        return SharedFlowCollector.collectInternal(this.collector, null, this);
    }
}
