/*
 * Evaluates a boolean from a StateHolder by comparing its key with the key inside its current
 * ValueBox's inner value. Kinds 0 and 1 delegate to a kind-2 evaluator on the same holder and
 * return false when the holder is null. Every other kind does the comparison directly.
 */
package unnamed;

public final class ConditionalEvaluator implements ValueSource2 {
    public final int kind;
    public final StateHolder source;

    public ConditionalEvaluator(StateHolder source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        boolean fallback = false;
        StateHolder source = this.source;
        switch (kind) {
            case 0:
                // A null holder yields false here, whereas the default branch would dereference
                // it.
                return source != null ? ((Boolean) new ConditionalEvaluator(source, 2).get()).booleanValue() : fallback;
            case 1:
                return source != null ? ((Boolean) new ConditionalEvaluator(source, 2).get()).booleanValue() : fallback;
            default: {
                Key key = source.key;
                ValueBox valueBox = (ValueBox) source.state.getValue();
                Inner inner;
                Key currentKey;
                // A missing box or inner value counts as a null current key, so the result is
                // areEqual(key, null).
                if (valueBox != null && (inner = valueBox.inner) != null) {
                    currentKey = inner.key;
                } else {
                    currentKey = null;
                }
                return ConfigLoader.areEqual(key, currentKey);
            }
        }
    }
}
