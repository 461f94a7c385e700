/*
 * Converts one entry of a profile listing between JSON and ProfileModel. parse hands each field to
 * parseField, which stores type and the parent topic id, title and url as strings. It passes the
 * nested topic and comment objects to the Topic and Comment mappers obtained from LoganSquare.
 * serialize writes the keys in alphabetical order and skips each null one, so an entry that
 * carries only a topic writes no comment key.
 */
package com.drarelia.android.tildes.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import unnamed.JsonParserImpl;
import unnamed.JsonWriter;
import unnamed.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ProfileModel$$JsonObjectMapper extends JsonMapper<ProfileModel> {
  /**
   * Class-level mappers, shared so that each nested topic or comment goes through its own class's
   * mapping.
   */
  private static final JsonMapper<Topic> TOPIC_MAPPER = LoganSquare.mapperFor(Topic.class);
  private static final JsonMapper<Comment> COMMENT_MAPPER = LoganSquare.mapperFor(Comment.class);

  @Override
  public ProfileModel parse(JsonParser jsonParser) {
    ProfileModel instance = new ProfileModel();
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
  public void parseField(ProfileModel instance, String fieldName, JsonParser jsonParser) {
    // Keys are matched exactly and may arrive in any order. A key not listed here is ignored, and
    // the loop in parse skips its value.
    if ("comment".equals(fieldName)) {
      instance.comment = COMMENT_MAPPER.parse(jsonParser);
    } else if ("parent_topic_id".equals(fieldName)) {
      instance.parentTopicId = jsonParser.getValueAsString();
    } else if ("parent_topic_title".equals(fieldName)) {
      instance.parentTopicTitle = jsonParser.getValueAsString();
    } else if ("parent_topic_url".equals(fieldName)) {
      instance.parentTopicUrl = jsonParser.getValueAsString();
    } else if ("topic".equals(fieldName)) {
      instance.topic = TOPIC_MAPPER.parse(jsonParser);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString();
    }
  }

  @Override
  public void serialize(ProfileModel object, JsonWriter jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The nested object gets its own braces because writeStartAndEnd is true, and it is written
    // after the field name emitted here.
    if (object.comment != null) {
      jsonGenerator.writeFieldName("comment");
      COMMENT_MAPPER.serialize(object.comment, jsonGenerator, true);
    }

    String lparentTopicId = object.parentTopicId;
    if (lparentTopicId != null) {
      jsonGenerator.writeStringField("parent_topic_id", lparentTopicId);
    }

    String lparentTopicTitle = object.parentTopicTitle;
    if (lparentTopicTitle != null) {
      jsonGenerator.writeStringField("parent_topic_title", lparentTopicTitle);
    }

    String lparentTopicUrl = object.parentTopicUrl;
    if (lparentTopicUrl != null) {
      jsonGenerator.writeStringField("parent_topic_url", lparentTopicUrl);
    }

    if (object.topic != null) {
      jsonGenerator.writeFieldName("topic");
      TOPIC_MAPPER.serialize(object.topic, jsonGenerator, true);
    }

    String ltype = object.type;
    if (ltype != null) {
      jsonGenerator.writeStringField("type", ltype);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
