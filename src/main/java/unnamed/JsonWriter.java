/*
 * Wraps a Jackson JsonGenerator for the models' mappers, and each method writes one token or
 * name-value pair straight through. Callers must therefore call them in a valid JSON order (start
 * object, fields, end object) and close the writer to finish the output.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonGenerator;

import java.io.Closeable;
import java.io.IOException;

/**
 * The writer the models' $$JsonObjectMapper classes call, over a Jackson core generator. The int
 * and long field writers take the value before the field name.
 */
public final class JsonWriter implements Closeable {
    private final JsonGenerator generator;

    public JsonWriter(JsonGenerator generator) {
        this.generator = generator;
    }

    public void writeStartObject() throws IOException {
        generator.writeStartObject();
    }

    public void writeEndObject() throws IOException {
        generator.writeEndObject();
    }

    public void writeStartArray() throws IOException {
        generator.writeStartArray();
    }

    public void writeEndArray() throws IOException {
        generator.writeEndArray();
    }

    public void writeFieldName(String name) throws IOException {
        generator.writeFieldName(name);
    }

    public void writeString(String value) throws IOException {
        generator.writeString(value);
    }

    public void writeStringField(String name, String value) throws IOException {
        generator.writeStringField(name, value);
    }

    public void writeBooleanField(String name, boolean value) throws IOException {
        generator.writeBooleanField(name, value);
    }

    /**
     * The order is swapped against Jackson's writeNumberField, and a call with value and name
     * swapped back fails to compile rather than writing wrong output.
     */
    public void writeIntField(int value, String name) throws IOException {
        generator.writeNumberField(name, value);
    }

    public void writeLongField(long value, String name) throws IOException {
        generator.writeNumberField(name, value);
    }

    /**
     * Closing the generator also flushes whatever it still has buffered.
     */
    @Override
    public void close() throws IOException {
        generator.close();
    }
}
