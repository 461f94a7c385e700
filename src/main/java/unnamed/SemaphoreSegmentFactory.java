/*
 * A single shared function object, INSTANCE, builds a new SemaphoreSegment from a numeric id and
 * the previous segment, passing 0 as the third constructor argument.
 */
package unnamed;

public final class SemaphoreSegmentFactory extends FunctionRefBase implements TwoArgFunction {
   public static final SemaphoreSegmentFactory INSTANCE = new SemaphoreSegmentFactory(2, SemaphoreConfig.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

   @Override
   public final Object invoke(Object id, Object previous) {
      // The id may arrive as any boxed Number and is narrowed with longValue, so an Integer works
      // too. A null previous passes the cast unchanged.
      long segmentId = ((Number)id).longValue();
      SemaphoreSegment previousSegment = (SemaphoreSegment)previous;
      int maxSpinCycles = SemaphoreConfig.MAX_SPIN_CYCLES;
      return new SemaphoreSegment(segmentId, previousSegment, 0);
   }

   public SemaphoreSegmentFactory(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }
}
