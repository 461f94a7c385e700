/*
 * Keeps the suspended state of one suspendBlock call; invokeSuspend stores the result and calls
 * suspendBlock again with this object as the continuation.
 */
package unnamed;

public final class CoroutineContinuation extends SuspendLambdaBase {
   public boolean finished;
   public int label;
   public ContinuationDelegate delegate;
   public ExecutionContext context;
   public Object result;
   public CallbackState stateMachine;

   public CoroutineContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) throws Throwable {
      this.result = result;
      // Sets only the sign bit of label and leaves its lower 31 bits as they were.
      this.label |= Integer.MIN_VALUE;
      return CoroutineIntrinsics.suspendBlock(null, null, false, this);
   }
}
