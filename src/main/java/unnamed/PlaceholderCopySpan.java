package unnamed;

/**
 * A table cell's copy of a placeholder, standing for the one in the full text.
 */
public final class PlaceholderCopySpan {
    /**
     * Lets code that finds the copy in a cell reach the span in the full text.
     */
    public final PlaceholderSpan source;

    public PlaceholderCopySpan(PlaceholderSpan source) {
        this.source = source;
    }
}
