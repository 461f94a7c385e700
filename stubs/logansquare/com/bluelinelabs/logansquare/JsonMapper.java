/*
 * Stands in for com.bluelinelabs.logansquare.JsonMapper (LoganSquare): the base of the generated
 * $$JsonObjectMapper classes. The served LoganSquare's mapper takes Jackson's own JsonParser and
 * JsonGenerator; the app's mappers take its own reader and writer (unnamed.JsonParser, JsonWriter).
 */
package com.bluelinelabs.logansquare;

import java.io.IOException;

import unnamed.JsonParser;
import unnamed.JsonWriter;

public abstract class JsonMapper<T> {
    public abstract T parse(JsonParser jsonParser);

    public abstract void parseField(T instance, String fieldName, JsonParser jsonParser);

    public abstract void serialize(T object, JsonWriter generator, boolean writeStartAndEnd) throws IOException;
}
