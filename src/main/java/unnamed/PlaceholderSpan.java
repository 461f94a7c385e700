package unnamed;

/**
 * A placeholder in rendered text (an inline image's place), known by its id; a table cell's copy of
 * it is linked to the one in the full text.
 */
public class PlaceholderSpan {
    /**
     * Defaults to 0 until it is set. The placeholder is known by this id.
     */
    public int id;
}
