/*
 * Reads and writes a SubmitStartResponse, whose only JSON key is tags, an array of strings. parse
 * walks the object's fields and parseField fills tags, building the list one string at a time.
 * serialize writes the array back and closes it after the last element.
 */
package com.drarelia.android.tildes.models;

import com.bluelinelabs.logansquare.JsonMapper;

import java.util.ArrayList;

import unnamed.JsonParser;
import unnamed.JsonParserImpl;
import unnamed.JsonWriter;
import java.io.IOException;
import unnamed.ResultCode;
import com.fasterxml.jackson.core.JsonToken;

public final class SubmitStartResponse$$JsonObjectMapper extends JsonMapper<SubmitStartResponse> {
    /**
     * Returns null when the value is not an object; keys other than tags are ignored.
     */
    @Override
    public SubmitStartResponse parse(JsonParser parser) {
        SubmitStartResponse submitStartResponse = new SubmitStartResponse();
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
            parseField(submitStartResponse, fieldName, parser);
            parser.skipChildren();
        }
        return submitStartResponse;
    }

    @Override
    public void parseField(SubmitStartResponse submitStartResponse, String fieldName, JsonParser parser) {
        ArrayList items;
        if ("tags".equals(fieldName)) {
            // A value that is not an array, such as null, sets tags to null; [] gives an empty
            // list.
            if (((JsonParserImpl) parser).currentToken == JsonToken.START_ARRAY) {
                ArrayList list = new ArrayList();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    // Each element is taken as a string from the current token, with no nested
                    // mapper involved.
                    list.add(parser.getValueAsString());
                }
                items = list;
            } else {
                items = null;
            }
            submitStartResponse.tags = items;
        }
    }

    /**
     * Leaves tags out entirely when it is null, so a null field and a missing key both read back
     * as null.
     */
    @Override
    public void serialize(SubmitStartResponse submitStartResponse, JsonWriter generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        if (submitStartResponse.tags != null) {
            ArrayList tags = submitStartResponse.tags;
            // writes the field name, opens the array and returns the element count
            int size = ResultCode.startArrayField(generator, "tags", tags);
            for (int i = 0; i < size; i++) {
                String tag = (String) tags.get(i);
                // A null entry in the list is skipped rather than written as JSON null.
                if (tag != null) {
                    generator.writeString(tag);
                }
            }
            generator.writeEndArray();
        }
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
