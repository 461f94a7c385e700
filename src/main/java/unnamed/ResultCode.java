package unnamed;

import java.io.IOException;
import java.util.List;

public final class ResultCode {
    /**
     * Writes the field name and opens the array; returns the list's size for the caller's loop.
     */
    public static int startArrayField(JsonWriter writer, String name, List list) throws IOException {
        writer.writeFieldName(name);
        writer.writeStartArray();
        return list.size();
    }
}
