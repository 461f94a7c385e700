package unnamed;

/**
 * Per-item state that StyledTextRenderer keeps for the spans of one rendered text.
 */
public final class SpanCache {
    /**
     * Given at construction and kept for the renderer.
     */
    public final int kind;

    public SpanCache(int kind) {
        this.kind = kind;
    }
}
