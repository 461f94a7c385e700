/*
 * Continuation object for a suspending collect on a Flow. Resuming it stores the result, sets the
 * sign bit of label, and re-enters collect with itself as continuation.
 */
package unnamed;

public final class FlowSubscriberContinuation extends SuspendLambdaBase {
  public final Flow this$0;
  public Flow L$0;
  public Collector L$1;
  public FlowSlot L$2;
  public CancellableJob L$3;
  public Object L$4;
  public int label;
  public Object result;

  public FlowSubscriberContinuation(Flow flow, Continuation continuation) {
    super(continuation);
    this.this$0 = flow;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    this.this$0.collect(null, this);
    return CoroutineIntrinsics.COROUTINE_SUSPENDED;
  }
}
