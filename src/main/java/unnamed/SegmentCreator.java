/*
 * Singleton two-argument function reference to SemaphoreConfig.createSegment: invoke unboxes the
 * segment id to a long and builds a SegmentNode linked to the previous segment, with 0 as its
 * third argument.
 */
package unnamed;

public final class SegmentCreator extends FunctionReferenceBase implements CacheValue {
    public static final SegmentCreator INSTANCE = new SegmentCreator(2, SemaphoreConfig.class, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public SegmentCreator (int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object idValue, Object previous) {
        long id = ((Number) idValue).longValue();
        SegmentNode segment = (SegmentNode) previous;

        int i = SemaphoreConfig.MAX_SPIN_CYCLES;
        return new SegmentNode(id, segment, 0);
    }
}
