package unnamed;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads and writes a Date as an ISO-8601 string in UTC, e.g. "2024-05-01T12:30:00Z" (the
 * datetime attribute of the page's time elements). A JSON null, or text in another form, reads
 * as null; a null Date writes nothing.
 */
public final class TildesDateTypeConverter {
    /**
     * A new format on every call, since SimpleDateFormat keeps mutable state and must not be
     * shared between threads.
     */
    private static SimpleDateFormat format() {
        // XXX reads "Z" or offsets like "+02:00". Formatting in UTC always writes "Z".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public Date parse(JsonParser parser) {
        String text = parser.getValueAsString();
        if (text == null) {
            return null;
        }
        try {
            return format().parse(text);
        } catch (ParseException e) {
            // Unparseable text reads as null rather than failing the whole read.
            return null;
        }
    }

    public void serialize(Date date, String fieldName, boolean writeFieldName, JsonWriter writer) throws IOException {
        if (date == null) {
            // A null date writes nothing, not even the field name.
            return;
        }
        String text = format().format(date);
        if (writeFieldName) {
            writer.writeStringField(fieldName, text);
        } else {
            writer.writeString(text);
        }
    }
}
