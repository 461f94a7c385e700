package unnamed;

/**
 * Per-item state shared by the views that draw one comment's text and tables.
 */
public final class SharedState {
}
