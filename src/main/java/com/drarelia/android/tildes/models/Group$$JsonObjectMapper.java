/*
 * Maps Group to and from a JSON object with the keys activity_text, description, is_subscribed and
 * name. parse walks the object and hands each key to parseField. serialize writes the keys in that
 * same alphabetical order.
 */
package com.drarelia.android.tildes.models;

import com.bluelinelabs.logansquare.JsonMapper;

import unnamed.JsonParser;
import unnamed.JsonParserImpl;
import com.fasterxml.jackson.core.JsonToken;
import unnamed.JsonWriter;
import java.io.IOException;

public final class Group$$JsonObjectMapper extends JsonMapper<Group> {

  @Override
  public Group parse(JsonParser jp) {
    Group instance = new Group();
    if (((JsonParserImpl) jp).currentToken == null) {
      jp.nextToken();
    }
    if (((JsonParserImpl) jp).currentToken != JsonToken.START_OBJECT) {
      // A non-object token, such as null, is skipped and parse returns null.
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Group instance, String fieldName, JsonParser jp) {
    if ("activity_text".equals(fieldName)) {
      instance.activityText = jp.getValueAsString();
    } else if ("description".equals(fieldName)) {
      instance.description = jp.getValueAsString();
    } else if ("is_subscribed".equals(fieldName)) {
      // A missing is_subscribed leaves the flag false.
      instance.isSubscribed = jp.getValueAsBoolean();
    } else if ("name".equals(fieldName)) {
      instance.name = jp.getValueAsString();
    }
  }

  @Override
  public void serialize(Group object, JsonWriter jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.activityText != null) {
      jgen.writeStringField("activity_text", object.activityText);
    }
    if (object.description != null) {
      jgen.writeStringField("description", object.description);
    }
    // is_subscribed is always written, while the string fields around it are dropped when null.
    jgen.writeBooleanField("is_subscribed", object.isSubscribed);
    if (object.name != null) {
      jgen.writeStringField("name", object.name);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
