package unnamed;

import java.io.Closeable;

/**
 * One level in a JSON nesting stack, linked to its parent, optionally checking field names for
 * duplicates.
 */
public final class JsonContext extends JsonNode {
    public JsonContext next;
    /** Name of the field most recently declared in this context. */
    public String fieldName;
    /** The parent of this context object. */
    public final JsonContext parent;
    /** Checks field names for duplicates; may be null. */
    public final ModelLoaderRegistry registry;
    public int line;
    public int column;

    public JsonContext(JsonContext parent, int type, ModelLoaderRegistry registry, int length, int lines, int columns) {
        this.parent = parent;
        this.registry = registry;
        fields = length;
        line = lines;
        column = columns;
        // A row of -1 marks that no entry has been read yet in this context.
        row = -1;
        this.type = type;
    }

    @Override
    public final String a() {
        return fieldName;
    }

    public final void declareField(String name) {
        try {
            // The name is recorded before the duplicate check, so it is already current when the
            // exception is thrown.
            fieldName = name;

            // Have we seen this field name before?
            if (registry != null && registry.isDuplicate(name)) {
                Closeable source = (Closeable) registry.source;
                // The source is passed only when it is a JsonSource; otherwise the exception gets
                // null.
                throw new DuplicateFieldException(source instanceof JsonSource ? (JsonSource) source : null,
                        "Duplicate field '" + name + "'");
            }
        } catch (Throwable thrown) {
            // Rethrows any failure as is, checked ones included, without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown unchanged and
        // never reaches the return.
        throw (T) thrown;
    }
}
