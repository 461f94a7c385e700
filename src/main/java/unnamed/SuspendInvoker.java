/*
 * invokeSuspend stores the resumed result in input, sets the sign bit of resultFlags, and calls
 * TextMeasurer.measure again with null arguments and this object as the last argument.
 */
package unnamed;

public final class SuspendInvoker extends SuspendLambdaBase {
    public MeasureCaller caller;
    public Object input;
    public HashIndex hashIndex;
    public MeasureState stateMachine;
    public int resultFlags;
    public MeasureFrame frame;

    public SuspendInvoker(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.input = result;
        this.resultFlags |= Integer.MIN_VALUE;
        return TextMeasurer.measure(null, null, 0L, null, this);
    }
}
