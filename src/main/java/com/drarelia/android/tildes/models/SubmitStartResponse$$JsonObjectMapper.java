package com.drarelia.android.tildes.models;

import com.bluelinelabs.logansquare.JsonMapper;

import java.util.ArrayList;

import unnamed.JsonInput;
import unnamed.JsonInputBase;
import unnamed.JsonOutput;
import unnamed.JsonOutputException;
import unnamed.JsonOutputHelper;
import unnamed.JsonTokenKind;

/**
 * Reads and writes SubmitStartResponse, whose only field is a list of strings.
 */
public final class SubmitStartResponse$$JsonObjectMapper extends JsonMapper<SubmitStartResponse> {
    @Override
    public SubmitStartResponse parse(JsonInput parser) {
        SubmitStartResponse submitStartResponse = new SubmitStartResponse();
        if (((JsonInputBase) parser).currentToken == null) {
            parser.nextToken();
        }
        // Anything other than an object, including a JSON null, yields null after its children are
        // skipped.
        if (((JsonInputBase) parser).currentToken != JsonTokenKind.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonTokenKind.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            parseField(submitStartResponse, fieldName, parser);
            parser.skipChildren();
        }
        return submitStartResponse;
    }

    @Override
    public void parseField(SubmitStartResponse submitStartResponse, String fieldName, JsonInput parser) {
        ArrayList items;
        if ("tags".equals(fieldName)) {
            // A non-array value leaves tags null; an empty array gives an empty list.
            if (((JsonInputBase) parser).currentToken == JsonTokenKind.START_ARRAY) {
                ArrayList list = new ArrayList();
                while (parser.nextToken() != JsonTokenKind.END_ARRAY) {
                    // Each element is read as a string value.
                    list.add(parser.valueAsString());
                }
                items = list;
            } else {
                items = null;
            }
            submitStartResponse.tags = items;
        }
    }

    @Override
    public void serialize(SubmitStartResponse submitStartResponse, JsonOutput generator, boolean writeStartAndEnd) throws JsonOutputException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        if (submitStartResponse.tags != null) {
            ArrayList tags = submitStartResponse.tags;
            // writes the field name, opens the array and returns the element count
            int size = JsonOutputHelper.startArrayField(generator, "tags", tags);
            for (int i = 0; i < size; i++) {
                String tag = (String) tags.get(i);
                // Null tags are skipped, so the written array can be shorter than the list.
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
