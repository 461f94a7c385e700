package unnamed;

import java.util.regex.Pattern;

/**
 * Text cleaned before display: REMOVE_PATTERN matches the bidirectional control characters, which a
 * title could use to reorder the text around it (the list puts its own left-to-right mark first).
 */
public final class TextFilters {
    /**
     * U+200E–200F are marks, U+202A–202E embeddings and overrides, U+2066–2069 isolates.
     */
    public static final Pattern REMOVE_PATTERN = Pattern.compile("[\\u200E\\u200F\\u202A-\\u202E\\u2066-\\u2069]");

    private TextFilters() {
    }
}
