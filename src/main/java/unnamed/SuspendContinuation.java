/*
 * Continuation that keeps the state of a suspended collect call on a FlowSource and re-enters
 * collect when resumed.
 */
package unnamed;

public final class SuspendContinuation extends SuspendLambdaBase {
	public Object spill0;
	public Object spill1;
	public Object spill2;
	public Object result;
	public int label;
	public final FlowSource owner;

	public SuspendContinuation(FlowSource flowSource, SuspendLambdaBase completion) {
		super(completion);
		this.owner = flowSource;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// The sign bit of label is set before re-entry, the usual Kotlin marker for a resumed
		// call.
		this.label |= Integer.MIN_VALUE;
		return this.owner.collect(null, this);
	}
}
