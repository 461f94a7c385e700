package unnamed;

import com.fasterxml.jackson.core.JsonFactory;

import java.io.IOException;

/**
 * Makes the models' JsonParser over a byte array of UTF-8 JSON.
 */
public final class JsonParserFactory {
    /**
     * One factory serves every parser; Jackson factories can be shared once configured.
     */
    private final JsonFactory factory = new JsonFactory();

    public JsonParserImpl createParser(byte[] json) throws IOException {
        return new JsonParserImpl(factory.createParser(json));
    }
}
