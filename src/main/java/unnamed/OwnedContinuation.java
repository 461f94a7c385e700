/*
 * Stores the resumed result, sets the label's sign bit and re-enters OwnerHolder.execute with the
 * owner and this frame.
 */
package unnamed;

/**
 * Continuation that resumes the suspended call of its owner.
 */
public final class OwnedContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final OwnerHolder owner;

    public OwnedContinuation(OwnerHolder owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its lower bits.
        this.label |= Integer.MIN_VALUE;
        return OwnerHolder.execute(owner, this);
    }
}
