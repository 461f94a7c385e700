/*
 * Converts a CommentNotification to and from JSON the same way the Comment mapper does. parse
 * loops over one object's fields, and parseField assigns six known keys, reading the nested
 * "comment" object through the Comment mapper. serialize always writes the two booleans but writes
 * the comment and topic strings only when non-null. read, seen and position are never read or
 * written, so they return to their defaults after a round trip.
 */
package com.drarelia.android.tildes.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import unnamed.JsonParserImpl;
import unnamed.JsonWriter;
import unnamed.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CommentNotification$$JsonObjectMapper extends JsonMapper<CommentNotification> {
  /**
   * Looked up once and reused for every nested "comment" object.
   */
  private static final JsonMapper<Comment> commentMapper = LoganSquare.mapperFor(Comment.class);

  @Override
  public CommentNotification parse(final JsonParser jsonParser) {
    final CommentNotification instance = new CommentNotification();
    // Same positioning rule as Comment parsing: only a fresh parser is advanced, and anything but
    // an object yields null.
    if (((JsonParserImpl) jsonParser).currentToken == null) {
      jsonParser.nextToken();
    }
    if (((JsonParserImpl) jsonParser).currentToken != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      final String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value left unread under an unknown key before moving to the next name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(final CommentNotification instance, final String fieldName,
      final JsonParser jsonParser) {
    if ("can_mark_read".equals(fieldName)) {
      instance.canMarkRead = jsonParser.getValueAsBoolean();
    } else if ("comment".equals(fieldName)) {
      // The parser is already on the value's first token, so the Comment mapper does not advance
      // it. A non-object value leaves comment null.
      instance.comment = commentMapper.parse(jsonParser);
    } else if ("is_reply_to_comment".equals(fieldName)) {
      instance.isReplyToComment = jsonParser.getValueAsBoolean();
    } else if ("topic_id".equals(fieldName)) {
      instance.topicId = jsonParser.getValueAsString();
    } else if ("topic_title".equals(fieldName)) {
      instance.topicTitle = jsonParser.getValueAsString();
    } else if ("topic_url".equals(fieldName)) {
      instance.topicUrl = jsonParser.getValueAsString();
    }
  }

  @Override
  public void serialize(final CommentNotification object, final JsonWriter jsonGenerator,
      final boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeBooleanField("can_mark_read", object.canMarkRead);
    if (object.comment != null) {
      jsonGenerator.writeFieldName("comment");
      // Written with true so the comment becomes its own nested object under the "comment" name.
      commentMapper.serialize(object.comment, jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("is_reply_to_comment", object.isReplyToComment);
    if (object.topicId != null) {
      jsonGenerator.writeStringField("topic_id", object.topicId);
    }
    if (object.topicTitle != null) {
      jsonGenerator.writeStringField("topic_title", object.topicTitle);
    }
    if (object.topicUrl != null) {
      jsonGenerator.writeStringField("topic_url", object.topicUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
