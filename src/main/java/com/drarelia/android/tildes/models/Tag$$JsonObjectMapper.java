/*
 * Maps a Tag to and from a JSON object with index, row and value keys, using the same
 * field-by-field walk as the other model mappers.
 */
package com.drarelia.android.tildes.models;

import com.bluelinelabs.logansquare.JsonMapper;

import unnamed.JsonParser;
import unnamed.JsonParserImpl;
import unnamed.JsonWriter;
import java.io.IOException;
import com.fasterxml.jackson.core.JsonToken;

public final class Tag$$JsonObjectMapper extends JsonMapper<Tag> {
    @Override
    public Tag parse(JsonParser parser) {
        Tag tag = new Tag();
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
            parseField(tag, fieldName, parser);
            parser.skipChildren();
        }
        return tag;
    }

    @Override
    public void parseField(Tag tag, String fieldName, JsonParser parser) {
        // index and row are plain ints, so a missing key leaves 0.
        if ("index".equals(fieldName)) {
            tag.index = parser.getValueAsInt();
        } else if ("row".equals(fieldName)) {
            tag.row = parser.getValueAsInt();
        } else if ("value".equals(fieldName)) {
            tag.value = parser.getValueAsString();
        }
    }

    @Override
    public void serialize(Tag tag, JsonWriter generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        // The ints are written every time and value only when it is non-null. A tag with no value
        // therefore serializes as just index and row.
        generator.writeIntField(tag.index, "index");
        generator.writeIntField(tag.row, "row");
        if (tag.value != null) {
            generator.writeStringField("value", tag.value);
        }
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
