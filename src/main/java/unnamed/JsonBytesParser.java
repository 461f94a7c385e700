/*
 * Deserializes a byte array into an instance of the given class, using a LoganSquare mapper over a
 * parser built from one shared factory.
 */
package unnamed;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

public abstract class JsonBytesParser {
    public static final JsonParserFactory JSON_FACTORY = new JsonParserFactory();

    public static Object parseBytes(byte[] bytes, Class parsingClass) throws IOException {
        JsonParserImpl parser = JSON_FACTORY.createParser(bytes);
        Object parsed;
        try {
            parsed = LoganSquare.mapperFor(parsingClass).parse(parser);
        } catch (Throwable th) {
            try {
                parser.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        parser.close();
        return parsed;
    }
}
