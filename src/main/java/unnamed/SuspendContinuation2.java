/*
 * Holds the suspended state of SuspendOwner.runSuspend. Each resumption through o stores the
 * result, sets the top bit of suspendFlags, and re-enters runSuspend with this object and two null
 * arguments.
 */
package unnamed;

public final class SuspendContinuation2 extends sb0 {
   public final SuspendOwner owner;
   public Object result;
   public int label;
   public int resumeCount;
   public int suspendFlags;
   public StateContinuation stateContinuation;
   public Object stateValue;

   public SuspendContinuation2(SuspendOwner suspendOwner, sb0 completion) {
      super(completion);

      this.owner = suspendOwner;
   }

   @Override
   public final Object o(Object fp) {
      this.result = fp;
      this.suspendFlags |= Integer.MIN_VALUE;

      return SuspendOwner.runSuspend(this.owner, null, null, this);
   }
}
