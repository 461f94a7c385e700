/*
 * Reads one conversation's JSON object into a SingleConversationResponse and writes one back out.
 * parse walks the object's field names one at a time and hands each value to parseField, which
 * fills the matching public field. Nested comment objects and the notification-count object go
 * through the mappers cached in the two static fields. serialize writes only the fields that are
 * non-null, so a field that was absent or null on input is also absent on output.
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

public final class SingleConversationResponse$$JsonObjectMapper extends JsonMapper<SingleConversationResponse> {
    /**
     * Looked up once when the class loads and shared by every parse and serialize call on this
     * mapper.
     */
    private static final JsonMapper<NotificationCounts> COM_DRARELIA_ANDROID_TILDES_MODELS_NOTIFICATIONCOUNTS__JSONOBJECTMAPPER = LoganSquare.mapperFor(NotificationCounts.class);
    private static final JsonMapper<Comment> COM_DRARELIA_ANDROID_TILDES_MODELS_COMMENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Comment.class);

    /**
     * Expects the parser to be either before any token or on the object's opening brace. A nested
     * caller passes it already on START_OBJECT, so the first advance is skipped. Any other
     * starting token, such as a JSON null, yields null instead of an object.
     */
    @Override
    public SingleConversationResponse parse(JsonParser parser) {
        // Created before the token check, so it is simply dropped when the input turns out not to
        // be an object.
        SingleConversationResponse singleConversationResponse = new SingleConversationResponse();
        if (((JsonParserImpl) parser).currentToken == null) {
            parser.nextToken();
        }
        if (((JsonParserImpl) parser).currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        // Each pass reads a field name, moves onto its value and lets parseField consume it; the
        // loop stops at the object's closing brace.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            parseField(singleConversationResponse, fieldName, parser);
            // When a field is unrecognized and its value is an object or array, parseField leaves
            // the parser on the opening token. Skipping the children here puts the parser back in
            // line for the next field name.
            parser.skipChildren();
        }
        return singleConversationResponse;
    }

    /**
     * Field names are matched exactly; an unknown name falls through and leaves the target
     * unchanged.
     */
    @Override
    public void parseField(SingleConversationResponse singleConversationResponse, String fieldName, JsonParser parser) {
        ArrayList items;
        boolean hasValue = true;
        if ("comments".equals(fieldName)) {
            // A value that is not an array, such as null or a string, sets comments to null rather
            // than to an empty list. Each element goes through the comment mapper, so a null
            // element adds a null entry: [a, null] yields a list of size 2.
            if (((JsonParserImpl) parser).currentToken == JsonToken.START_ARRAY) {
                ArrayList list = new ArrayList();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(COM_DRARELIA_ANDROID_TILDES_MODELS_COMMENT__JSONOBJECTMAPPER.parse(parser));
                }
                items = list;
            } else {
                items = null;
            }
            singleConversationResponse.comments = items;
        } else if ("csrf_token".equals(fieldName)) {
            singleConversationResponse.csrfToken = parser.getValueAsString();
        } else if ("logged_out".equals(fieldName)) {
            // A JSON null becomes a null Boolean, which is distinct from false; a missing key also
            // leaves it null.
            if (((JsonParserImpl) parser).currentToken == JsonToken.VALUE_NULL) {
                hasValue = false;
            }
            singleConversationResponse.loggedOut = hasValue ? Boolean.valueOf(parser.getValueAsBoolean()) : null;
        } else if ("notification_counts".equals(fieldName)) {
            // The nested mapper receives the parser on the value's first token, and a value that
            // is not an object gives null.
            singleConversationResponse.notificationCounts = COM_DRARELIA_ANDROID_TILDES_MODELS_NOTIFICATIONCOUNTS__JSONOBJECTMAPPER.parse(parser);
        } else if ("subject".equals(fieldName)) {
            singleConversationResponse.subject = parser.getValueAsString();
        }
    }

    @Override
    public void serialize(SingleConversationResponse singleConversationResponse, JsonWriter generator, boolean writeStartAndEnd) throws IOException {
        // When this is false, only the fields are written, and the caller must open and close the
        // object itself.
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        if (singleConversationResponse.comments != null) {
            ArrayList comments = singleConversationResponse.comments;
            // writes the field name, opens the array and returns the element count
            int size = ResultCode.startArrayField(generator, "comments", comments);
            for (int i = 0; i < size; i++) {
                Comment comment = (Comment) comments.get(i);
                // Null entries are dropped rather than written as JSON null, so a list [a, null,
                // b] serializes as two objects.
                if (comment != null) {
                    COM_DRARELIA_ANDROID_TILDES_MODELS_COMMENT__JSONOBJECTMAPPER.serialize(comment, generator, true);
                }
            }
            generator.writeEndArray();
        }
        if (singleConversationResponse.csrfToken != null) {
            generator.writeStringField("csrf_token", singleConversationResponse.csrfToken);
        }
        if (singleConversationResponse.loggedOut != null) {
            generator.writeBooleanField("logged_out", singleConversationResponse.loggedOut.booleanValue());
        }
        if (singleConversationResponse.notificationCounts != null) {
            // The field name has to come first, because the nested mapper writes only the object's
            // braces and fields.
            generator.writeFieldName("notification_counts");
            COM_DRARELIA_ANDROID_TILDES_MODELS_NOTIFICATIONCOUNTS__JSONOBJECTMAPPER.serialize(singleConversationResponse.notificationCounts, generator, true);
        }
        if (singleConversationResponse.subject != null) {
            generator.writeStringField("subject", singleConversationResponse.subject);
        }
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
