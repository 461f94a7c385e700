/*
 * Adapts a Jackson core parser to the models' JsonParser. Each method forwards to the wrapped
 * parser, and nextToken and skipChildren, the two calls that move it, also record where it stands.
 * Callers step with nextToken, read the name or value of the current token, then close.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonToken;

import java.io.Closeable;
import java.io.IOException;

/**
 * JsonParser over a Jackson core parser. currentToken is the token the parser stands on (null
 * before the first nextToken). Jackson's IOException passes through unchanged, unchecked, as the
 * mappers declare none; JsonBytesParser's callers catch it as IOException.
 */
public final class JsonParserImpl extends JsonParser implements Closeable {
    public JsonToken currentToken;
    private final com.fasterxml.jackson.core.JsonParser parser;

    public JsonParserImpl(com.fasterxml.jackson.core.JsonParser parser) {
        this.parser = parser;
    }

    @Override
    public JsonToken nextToken() {
        try {
            // Assigning and returning in one step keeps currentToken equal to what the caller just
            // got; at the end of input Jackson returns null, so currentToken becomes null again.
            return currentToken = parser.nextToken();
        } catch (IOException e) {
            throw JsonParserImpl.<RuntimeException>sneakyThrow(e);
        }
    }

    @Override
    public void skipChildren() {
        try {
            parser.skipChildren();
        } catch (IOException e) {
            throw JsonParserImpl.<RuntimeException>sneakyThrow(e);
        }
        // When the parser stands on a start token, skipChildren moves it to the matching end
        // token, and otherwise leaves it in place, so the token is read back here rather than
        // assumed.
        currentToken = parser.currentToken();
    }

    @Override
    public String getCurrentName() {
        try {
            return parser.currentName();
        } catch (IOException e) {
            throw JsonParserImpl.<RuntimeException>sneakyThrow(e);
        }
    }

    @Override
    public String getValueAsString() {
        try {
            return parser.getValueAsString();
        } catch (IOException e) {
            throw JsonParserImpl.<RuntimeException>sneakyThrow(e);
        }
    }

    @Override
    public boolean getValueAsBoolean() {
        try {
            return parser.getValueAsBoolean();
        } catch (IOException e) {
            throw JsonParserImpl.<RuntimeException>sneakyThrow(e);
        }
    }

    @Override
    public int getValueAsInt() {
        try {
            return parser.getValueAsInt();
        } catch (IOException e) {
            throw JsonParserImpl.<RuntimeException>sneakyThrow(e);
        }
    }

    @Override
    public long getValueAsLong() {
        try {
            return parser.getValueAsLong();
        } catch (IOException e) {
            throw JsonParserImpl.<RuntimeException>sneakyThrow(e);
        }
    }

    @Override
    public void close() throws IOException {
        parser.close();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original IOException is thrown unchanged
        // while the compiler sees only RuntimeException and asks for no catch.
        throw (T) thrown;
    }
}
