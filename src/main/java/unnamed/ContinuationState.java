/*
 * Continuation frame that saves the resumed result, flags its label and re-enters
 * DeviceUtils.resumeWith with itself.
 */
package unnamed;

public final class ContinuationState extends ContinuationImpl {
    public SuspendTarget target;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its lower bits.
        this.label |= Integer.MIN_VALUE;
        return DeviceUtils.resumeWith(null, null, this);
    }

    public ContinuationState(Continuation continuation) {
        super(continuation);
    }
}
