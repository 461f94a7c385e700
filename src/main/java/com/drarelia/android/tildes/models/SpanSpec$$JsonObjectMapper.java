package com.drarelia.android.tildes.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import unnamed.JsonInput;
import unnamed.JsonInputBase;
import unnamed.JsonOutput;
import unnamed.JsonOutputException;
import unnamed.JsonTokenKind;

/**
 * Reads and writes SpanSpec as JSON, mapping snake_case keys to the model's fields.
 */
public final class SpanSpec$$JsonObjectMapper extends JsonMapper<SpanSpec> {
    private static final JsonMapper<SpanSpecExtraData> COM_DRARELIA_ANDROID_TILDES_MODELS_SPANSPECEXTRADATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(SpanSpecExtraData.class);

    @Override
    public SpanSpec parse(JsonInput parser) {
        SpanSpec spanSpec = new SpanSpec();
        if (((JsonInputBase) parser).currentToken == null) {
            parser.nextToken();
        }
        // Anything other than an object, including a JSON null, yields null after its children are
        // skipped.
        if (((JsonInputBase) parser).currentToken != JsonTokenKind.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        // Keys not handled by parseField are skipped along with their contents.
        while (parser.nextToken() != JsonTokenKind.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            parseField(spanSpec, fieldName, parser);
            parser.skipChildren();
        }
        return spanSpec;
    }

    @Override
    public void parseField(SpanSpec spanSpec, String fieldName, JsonInput parser) {
        if ("extra_data".equals(fieldName)) {
            spanSpec.extraData = COM_DRARELIA_ANDROID_TILDES_MODELS_SPANSPECEXTRADATA__JSONOBJECTMAPPER.parse(parser);
        } else if ("length_utf16".equals(fieldName)) {
            // The int fields are primitive, so a missing key leaves them at 0.
            spanSpec.lengthUtf16 = parser.intValue();
        } else if ("span_type".equals(fieldName)) {
            spanSpec.spanType = parser.valueAsString();
        } else if ("start_index_utf16".equals(fieldName)) {
            spanSpec.startIndexUtf16 = parser.intValue();
        }
    }

    @Override
    public void serialize(SpanSpec spanSpec, JsonOutput generator, boolean writeStartAndEnd) throws JsonOutputException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        if (spanSpec.extraData != null) {
            generator.writeFieldName("extra_data");
            COM_DRARELIA_ANDROID_TILDES_MODELS_SPANSPECEXTRADATA__JSONOBJECTMAPPER.serialize(spanSpec.extraData, generator, true);
        }
        // The int fields are always written, even at their default of 0, unlike the nullable
        // fields around them.
        generator.writeIntField(spanSpec.lengthUtf16, "length_utf16");
        if (spanSpec.spanType != null) {
            generator.writeStringField("span_type", spanSpec.spanType);
        }
        generator.writeIntField(spanSpec.startIndexUtf16, "start_index_utf16");
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
