/*
 * Maps the notification_counts object, which holds unread_comments and unread_messages, to and
 * from a NotificationCounts. The inbox and profile response mappers call it for their nested
 * notification_counts field.
 */
package com.drarelia.android.tildes.models;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;
import unnamed.JsonParserImpl;
import unnamed.JsonWriter;
import unnamed.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class NotificationCounts$$JsonObjectMapper extends JsonMapper<NotificationCounts> {
  @Override
  public NotificationCounts parse(JsonParser jsonParser) {
    NotificationCounts instance = new NotificationCounts();
    if (((JsonParserImpl)jsonParser).currentToken == null) {
      jsonParser.nextToken();
    }
    if (((JsonParserImpl)jsonParser).currentToken != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NotificationCounts instance, String fieldName, JsonParser jsonParser) {
    if ("unread_comments".equals(fieldName)) {
      // A key that is absent leaves its count at the primitive default of 0, because each parse
      // starts from a new instance.
      instance.unreadComments = jsonParser.getValueAsLong();
    } else if ("unread_messages".equals(fieldName)) {
      instance.unreadMessages = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(NotificationCounts object, JsonWriter jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Both counts are primitives, so they are always written, zeros included, unlike object
    // fields, which other mappers drop when null.
    jsonGenerator.writeLongField(object.unreadComments, "unread_comments");
    jsonGenerator.writeLongField(object.unreadMessages, "unread_messages");
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
