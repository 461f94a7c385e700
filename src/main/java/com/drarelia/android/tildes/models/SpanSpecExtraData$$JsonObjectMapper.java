/*
 * Converts SpanSpecExtraData to and from JSON and keeps a value that is present apart from one
 * that is null or missing. Every numeric and boolean key maps to a boxed field. parseField stores
 * null when the token is a JSON null, and serialize leaves out any field that is null. The
 * object-parsing loop is the same one the other model mappers use.
 */
package com.drarelia.android.tildes.models;

import com.bluelinelabs.logansquare.JsonMapper;

import unnamed.JsonParser;
import unnamed.JsonParserImpl;
import unnamed.JsonWriter;
import java.io.IOException;
import com.fasterxml.jackson.core.JsonToken;

public final class SpanSpecExtraData$$JsonObjectMapper extends JsonMapper<SpanSpecExtraData> {
    @Override
    public SpanSpecExtraData parse(JsonParser parser) {
        SpanSpecExtraData spanSpecExtraData = new SpanSpecExtraData();
        if (((JsonParserImpl) parser).currentToken == null) {
            parser.nextToken();
        }
        if (((JsonParserImpl) parser).currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            parseField(spanSpecExtraData, fieldName, parser);
            parser.skipChildren();
        }
        return spanSpecExtraData;
    }

    @Override
    public void parseField(SpanSpecExtraData spanSpecExtraData, String fieldName, JsonParser parser) {
        Integer num;
        // Starts true and is cleared only when the current value token is a JSON null. Each call
        // handles a single field, so one flag serves every branch.
        boolean hasValue = true;
        // For example, {"index": null} sets index to null, {"index": 3} sets it to 3, and a
        // missing key leaves it null.
        if ("indentation_level".equals(fieldName)) {
            if (((JsonParserImpl) parser).currentToken == JsonToken.VALUE_NULL) {
                hasValue = false;
            }
            if (hasValue) {
                num = Integer.valueOf(parser.getValueAsInt());
            } else {
                num = null;
            }
            spanSpecExtraData.indentationLevel = num;
        } else if ("index".equals(fieldName)) {
            if (((JsonParserImpl) parser).currentToken == JsonToken.VALUE_NULL) {
                hasValue = false;
            }
            if (hasValue) {
                num = Integer.valueOf(parser.getValueAsInt());
            } else {
                num = null;
            }
            spanSpecExtraData.index = num;
        } else if ("nesting_level".equals(fieldName)) {
            if (((JsonParserImpl) parser).currentToken == JsonToken.VALUE_NULL) {
                hasValue = false;
            }
            if (hasValue) {
                num = Integer.valueOf(parser.getValueAsInt());
            } else {
                num = null;
            }
            spanSpecExtraData.nestingLevel = num;
        } else if ("open".equals(fieldName)) {
            if (((JsonParserImpl) parser).currentToken == JsonToken.VALUE_NULL) {
                hasValue = false;
            }
            // Uses the same null handling as the integer keys, so open has three states: true,
            // false or null.
            spanSpecExtraData.open = hasValue ? Boolean.valueOf(parser.getValueAsBoolean()) : null;
        } else if ("url".equals(fieldName)) {
            // There is no VALUE_NULL check here; whatever getValueAsString returns is stored as
            // is.
            spanSpecExtraData.url = parser.getValueAsString();
        }
    }

    /**
     * Fields are written in a fixed order and only when non-null, so parsing what serialize writes
     * gives back the same values.
     */
    @Override
    public void serialize(SpanSpecExtraData spanSpecExtraData, JsonWriter generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        if (spanSpecExtraData.indentationLevel != null) {
            generator.writeIntField(spanSpecExtraData.indentationLevel.intValue(), "indentation_level");
        }
        if (spanSpecExtraData.index != null) {
            generator.writeIntField(spanSpecExtraData.index.intValue(), "index");
        }
        if (spanSpecExtraData.nestingLevel != null) {
            generator.writeIntField(spanSpecExtraData.nestingLevel.intValue(), "nesting_level");
        }
        if (spanSpecExtraData.open != null) {
            generator.writeBooleanField("open", spanSpecExtraData.open.booleanValue());
        }
        if (spanSpecExtraData.url != null) {
            generator.writeStringField("url", spanSpecExtraData.url);
        }
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
