/*
 * Converts a SpanSpec to and from a JSON object with the keys extra_data, length_utf16, span_type
 * and start_index_utf16. parse and parseField use the same token walk as the other model mappers.
 * The optional extra_data object is handed to the cached SpanSpecExtraData mapper.
 */
package com.drarelia.android.tildes.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import unnamed.JsonParser;
import unnamed.JsonParserImpl;
import unnamed.JsonWriter;
import java.io.IOException;
import com.fasterxml.jackson.core.JsonToken;

public final class SpanSpec$$JsonObjectMapper extends JsonMapper<SpanSpec> {
    private static final JsonMapper<SpanSpecExtraData> COM_DRARELIA_ANDROID_TILDES_MODELS_SPANSPECEXTRADATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(SpanSpecExtraData.class);

    /**
     * Returns null when the value is not an object. A field missing from the input keeps its
     * default, which is 0 for the two ints.
     */
    @Override
    public SpanSpec parse(JsonParser parser) {
        SpanSpec spanSpec = new SpanSpec();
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
            parseField(spanSpec, fieldName, parser);
            parser.skipChildren();
        }
        return spanSpec;
    }

    @Override
    public void parseField(SpanSpec spanSpec, String fieldName, JsonParser parser) {
        if ("extra_data".equals(fieldName)) {
            spanSpec.extraData = COM_DRARELIA_ANDROID_TILDES_MODELS_SPANSPECEXTRADATA__JSONOBJECTMAPPER.parse(parser);
        } else if ("length_utf16".equals(fieldName)) {
            // Read straight into an int with no VALUE_NULL check, unlike the boxed fields in
            // SpanSpecExtraData.
            spanSpec.lengthUtf16 = parser.getValueAsInt();
        } else if ("span_type".equals(fieldName)) {
            spanSpec.spanType = parser.getValueAsString();
        } else if ("start_index_utf16".equals(fieldName)) {
            spanSpec.startIndexUtf16 = parser.getValueAsInt();
        }
    }

    @Override
    public void serialize(SpanSpec spanSpec, JsonWriter generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        if (spanSpec.extraData != null) {
            generator.writeFieldName("extra_data");
            COM_DRARELIA_ANDROID_TILDES_MODELS_SPANSPECEXTRADATA__JSONOBJECTMAPPER.serialize(spanSpec.extraData, generator, true);
        }
        // The two int fields are always written, even at 0, while extra_data and span_type are
        // left out when null. An input without length_utf16 therefore comes back out as
        // length_utf16: 0.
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
