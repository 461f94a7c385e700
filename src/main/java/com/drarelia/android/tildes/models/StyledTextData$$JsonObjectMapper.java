/*
 * Maps StyledTextData to and from a JSON object that has a plaintext string and a spans array. The
 * cached SpanSpec mapper parses and writes each element of spans, and it hands any extra_data to
 * its own mapper, so one call here walks the whole nested span tree. The transient spanned cache
 * is neither read nor written.
 */
package com.drarelia.android.tildes.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.util.ArrayList;

import unnamed.JsonParser;
import unnamed.JsonParserImpl;
import unnamed.JsonWriter;
import java.io.IOException;
import unnamed.ResultCode;
import com.fasterxml.jackson.core.JsonToken;

public final class StyledTextData$$JsonObjectMapper extends JsonMapper<StyledTextData> {
    private static final JsonMapper<SpanSpec> COM_DRARELIA_ANDROID_TILDES_MODELS_SPANSPEC__JSONOBJECTMAPPER = LoganSquare.mapperFor(SpanSpec.class);

    /**
     * Returns null when the value is not an object; unknown keys are skipped by the loop.
     */
    @Override
    public StyledTextData parse(JsonParser parser) {
        StyledTextData styledTextData = new StyledTextData();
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
            parseField(styledTextData, fieldName, parser);
            parser.skipChildren();
        }
        return styledTextData;
    }

    @Override
    public void parseField(StyledTextData styledTextData, String fieldName, JsonParser parser) {
        ArrayList items;
        if ("plaintext".equals(fieldName)) {
            styledTextData.plaintext = parser.getValueAsString();
        } else if ("spans".equals(fieldName)) {
            // A spans value that is not an array sets spans to null, while an empty array gives an
            // empty list. Elements that are not objects come back from the SpanSpec mapper as null
            // entries.
            if (((JsonParserImpl) parser).currentToken == JsonToken.START_ARRAY) {
                ArrayList list = new ArrayList();
                // Moving onto each element's first token before the call lets the nested mapper
                // see START_OBJECT directly. It stops on the element's closing brace, so the next
                // advance reaches either the next element or the end of the array.
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(COM_DRARELIA_ANDROID_TILDES_MODELS_SPANSPEC__JSONOBJECTMAPPER.parse(parser));
                }
                items = list;
            } else {
                items = null;
            }
            styledTextData.spans = items;
        }
    }

    @Override
    public void serialize(StyledTextData styledTextData, JsonWriter generator, boolean writeStartAndEnd) throws IOException {
        // With writeStartAndEnd false, only the two fields are emitted and the braces are left to
        // the caller.
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        if (styledTextData.plaintext != null) {
            generator.writeStringField("plaintext", styledTextData.plaintext);
        }
        if (styledTextData.spans != null) {
            ArrayList spans = styledTextData.spans;
            // writes the field name, opens the array and returns the element count
            int size = ResultCode.startArrayField(generator, "spans", spans);
            for (int i = 0; i < size; i++) {
                SpanSpec spanSpec = (SpanSpec) spans.get(i);
                // Null spans are skipped, so the written array can be shorter than the list.
                if (spanSpec != null) {
                    COM_DRARELIA_ANDROID_TILDES_MODELS_SPANSPEC__JSONOBJECTMAPPER.serialize(spanSpec, generator, true);
                }
            }
            generator.writeEndArray();
        }
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
