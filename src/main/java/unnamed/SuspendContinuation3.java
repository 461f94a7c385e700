/*
 * Continuation for FloatSuspendTask.run. On resume it stores the result, sets the sign bit of
 * label, and re-enters run with 0 and itself.
 */
package unnamed;

public final class SuspendContinuation3 extends SuspendLambdaBase {
   public int label;
   public Object result;
   public final FloatSuspendTask this$0;

   public SuspendContinuation3(FloatSuspendTask task, SuspendLambdaBase completion) {
      super(completion);
      this.this$0 = task;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.run(0.0F, this);
   }
}
