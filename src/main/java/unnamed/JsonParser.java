package unnamed;

import com.fasterxml.jackson.core.JsonToken;

/**
 * The reader the models' $$JsonObjectMapper classes walk: one token at a time, values read in
 * the type the field wants. JsonParserImpl hands the tokenizing on to Jackson core.
 */
public abstract class JsonParser {
    /**
     * Returns null once the input is used up, as Jackson's nextToken does.
     */
    public abstract JsonToken nextToken();

    /**
     * On a start token, moves to its matching end, so a whole unknown value can be passed over.
     */
    public abstract void skipChildren();

    public abstract String getCurrentName();

    public abstract String getValueAsString();

    public abstract boolean getValueAsBoolean();

    public abstract int getValueAsInt();

    public abstract long getValueAsLong();
}
