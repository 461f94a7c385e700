package com.drarelia.android.tildes.models;

import com.bluelinelabs.logansquare.JsonMapper;

import unnamed.JsonInput;
import unnamed.JsonInputBase;
import unnamed.JsonOutput;
import unnamed.JsonOutputException;
import unnamed.JsonTokenKind;

/**
 * Reads and writes Tag as JSON; missing int keys stay at 0.
 */
public final class Tag$$JsonObjectMapper extends JsonMapper<Tag> {
    @Override
    public Tag parse(JsonInput parser) {
        Tag tag = new Tag();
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
            parseField(tag, fieldName, parser);
            parser.skipChildren();
        }
        return tag;
    }

    @Override
    public void parseField(Tag tag, String fieldName, JsonInput parser) {
        if ("index".equals(fieldName)) {
            tag.index = parser.intValue();
        } else if ("row".equals(fieldName)) {
            tag.row = parser.intValue();
        } else if ("value".equals(fieldName)) {
            tag.value = parser.valueAsString();
        }
    }

    @Override
    public void serialize(Tag tag, JsonOutput generator, boolean writeStartAndEnd) throws JsonOutputException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        // index and row are always written, while value is written only when it is not null.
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
