/*
 * On each invocation, unboxes the first Float and launches a FloatCollector coroutine on the
 * stored scope. The coroutine gets that value with the stored rate, flow and state slot, and the
 * method then returns uq3.a.
 */
package unnamed;

public final class FloatDispatcher implements CacheValue {
    public final id0 $coroutineScope;
    public final float $deltaPerSecond;
    public final i23 $targetFlow;
    public final SlotEntry $targetPixelsPerSecond;

    public FloatDispatcher(id0 coroutineScope, float deltaPerSecond, i23 stateFlow, SlotEntry mutableStateFlow) {
        this.$coroutineScope = coroutineScope;
        this.$deltaPerSecond = deltaPerSecond;
        this.$targetFlow = stateFlow;
        this.$targetPixelsPerSecond = mutableStateFlow;
    }

    @Override
    public final Object invoke(Object value, Object other) {
        float floatValue = (Float) value;
        ((Float) other).getClass();
        ClipboardUtils.launch$default(this.$coroutineScope, null, new FloatCollector(floatValue, this.$deltaPerSecond, this.$targetFlow, this.$targetPixelsPerSecond, null), 3);
        return uq3.a;
    }
}
