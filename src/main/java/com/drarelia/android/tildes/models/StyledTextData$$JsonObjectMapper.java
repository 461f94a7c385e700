package com.drarelia.android.tildes.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.util.ArrayList;

import unnamed.JsonInput;
import unnamed.JsonInputBase;
import unnamed.JsonOutput;
import unnamed.JsonOutputException;
import unnamed.JsonOutputHelper;
import unnamed.JsonTokenKind;

/**
 * Reads and writes StyledTextData as JSON; the cached spanned text is neither read nor written.
 */
public final class StyledTextData$$JsonObjectMapper extends JsonMapper<StyledTextData> {
    private static final JsonMapper<SpanSpec> COM_DRARELIA_ANDROID_TILDES_MODELS_SPANSPEC__JSONOBJECTMAPPER = LoganSquare.mapperFor(SpanSpec.class);

    @Override
    public StyledTextData parse(JsonInput parser) {
        StyledTextData styledTextData = new StyledTextData();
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
            parseField(styledTextData, fieldName, parser);
            parser.skipChildren();
        }
        return styledTextData;
    }

    @Override
    public void parseField(StyledTextData styledTextData, String fieldName, JsonInput parser) {
        ArrayList items;
        if ("plaintext".equals(fieldName)) {
            styledTextData.plaintext = parser.valueAsString();
        } else if ("spans".equals(fieldName)) {
            // A non-array value leaves spans null; an empty array gives an empty list.
            if (((JsonInputBase) parser).currentToken == JsonTokenKind.START_ARRAY) {
                ArrayList list = new ArrayList();
                while (parser.nextToken() != JsonTokenKind.END_ARRAY) {
                    // Elements that are not objects parse to null and are still added to the list.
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
    public void serialize(StyledTextData styledTextData, JsonOutput generator, boolean writeStartAndEnd) throws JsonOutputException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        if (styledTextData.plaintext != null) {
            generator.writeStringField("plaintext", styledTextData.plaintext);
        }
        // Null spans are skipped, and the spanned field is never written.
        if (styledTextData.spans != null) {
            ArrayList spans = styledTextData.spans;
            // writes the field name, opens the array and returns the element count
            int size = JsonOutputHelper.startArrayField(generator, "spans", spans);
            for (int i = 0; i < size; i++) {
                SpanSpec spanSpec = (SpanSpec) spans.get(i);
                // Null entries are skipped, so the written array can be shorter than the list.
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
