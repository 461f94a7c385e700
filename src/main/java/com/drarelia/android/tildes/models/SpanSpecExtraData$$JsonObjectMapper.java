package com.drarelia.android.tildes.models;

import com.bluelinelabs.logansquare.JsonMapper;

import unnamed.JsonInput;
import unnamed.JsonInputBase;
import unnamed.JsonOutput;
import unnamed.JsonOutputException;
import unnamed.JsonTokenKind;

/**
 * Reads and writes SpanSpecExtraData as JSON, keeping null and missing values as Java null.
 */
public final class SpanSpecExtraData$$JsonObjectMapper extends JsonMapper<SpanSpecExtraData> {
    @Override
    public SpanSpecExtraData parse(JsonInput parser) {
        SpanSpecExtraData spanSpecExtraData = new SpanSpecExtraData();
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
            parseField(spanSpecExtraData, fieldName, parser);
            parser.skipChildren();
        }
        return spanSpecExtraData;
    }

    @Override
    public void parseField(SpanSpecExtraData spanSpecExtraData, String fieldName, JsonInput parser) {
        Integer num;
        // hasValue starts true on each call; only the branch that matches the field name can clear
        // it.
        boolean hasValue = true;
        if ("indentation_level".equals(fieldName)) {
            // A JSON null is checked before intValue is read, so the field stays null rather than
            // becoming 0; the next three fields repeat this.
            if (((JsonInputBase) parser).currentToken == JsonTokenKind.VALUE_NULL) {
                hasValue = false;
            }
            if (hasValue) {
                num = Integer.valueOf(parser.intValue());
            } else {
                num = null;
            }
            spanSpecExtraData.indentationLevel = num;
        } else if ("index".equals(fieldName)) {
            if (((JsonInputBase) parser).currentToken == JsonTokenKind.VALUE_NULL) {
                hasValue = false;
            }
            if (hasValue) {
                num = Integer.valueOf(parser.intValue());
            } else {
                num = null;
            }
            spanSpecExtraData.index = num;
        } else if ("nesting_level".equals(fieldName)) {
            if (((JsonInputBase) parser).currentToken == JsonTokenKind.VALUE_NULL) {
                hasValue = false;
            }
            if (hasValue) {
                num = Integer.valueOf(parser.intValue());
            } else {
                num = null;
            }
            spanSpecExtraData.nestingLevel = num;
        } else if ("open".equals(fieldName)) {
            // Same null check for the boolean, so a JSON null gives null rather than false.
            if (((JsonInputBase) parser).currentToken == JsonTokenKind.VALUE_NULL) {
                hasValue = false;
            }
            spanSpecExtraData.open = hasValue ? Boolean.valueOf(parser.booleanValue()) : null;
        } else if ("url".equals(fieldName)) {
            spanSpecExtraData.url = parser.valueAsString();
        }
    }

    @Override
    public void serialize(SpanSpecExtraData spanSpecExtraData, JsonOutput generator, boolean writeStartAndEnd) throws JsonOutputException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        // Null fields are left out, so a field absent on input is also absent on output.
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
