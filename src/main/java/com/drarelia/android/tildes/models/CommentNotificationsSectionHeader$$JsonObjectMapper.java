/*
 * Reads and writes CommentNotificationsSectionHeader as a JSON object whose keys are the Java
 * field names themselves. parse walks the object and sends each field to parseField. serialize
 * always writes both flags because they are primitives.
 */
package com.drarelia.android.tildes.models;

import com.bluelinelabs.logansquare.JsonMapper;

import unnamed.JsonParser;
import unnamed.JsonParserImpl;
import com.fasterxml.jackson.core.JsonToken;
import unnamed.JsonWriter;
import java.io.IOException;

public final class CommentNotificationsSectionHeader$$JsonObjectMapper extends JsonMapper<CommentNotificationsSectionHeader> {

  @Override
  public CommentNotificationsSectionHeader parse(JsonParser jp) {
    CommentNotificationsSectionHeader instance = new CommentNotificationsSectionHeader();
    if (((JsonParserImpl) jp).currentToken == null) {
      jp.nextToken();
    }
    // Non-object input yields null after its value is skipped.
    if (((JsonParserImpl) jp).currentToken != JsonToken.START_OBJECT) {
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
  public void parseField(CommentNotificationsSectionHeader instance, String fieldName, JsonParser jp) {
    // A missing key leaves the flag at its default of false.
    if ("mSectionEmpty".equals(fieldName)) {
      instance.mSectionEmpty = jp.getValueAsBoolean();
    } else if ("mUnreadNotifications".equals(fieldName)) {
      instance.mUnreadNotifications = jp.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(CommentNotificationsSectionHeader object, JsonWriter jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    // Both booleans are written unconditionally, so the output always has exactly these two keys.
    jgen.writeBooleanField("mSectionEmpty", object.mSectionEmpty);
    jgen.writeBooleanField("mUnreadNotifications", object.mUnreadNotifications);
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
