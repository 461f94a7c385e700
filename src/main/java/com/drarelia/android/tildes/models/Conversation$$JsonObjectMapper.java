/*
 * Reads and writes Conversation as a JSON object. A shared TildesDateTypeConverter turns
 * last_message_date into a Date, and the other keys are read as strings, booleans or a long. parse
 * advances field by field and lets parseField match each key. serialize writes string fields only
 * when they are non-null, always writes the primitives, and passes the date to the converter.
 */
package com.drarelia.android.tildes.models;

import com.bluelinelabs.logansquare.JsonMapper;

import unnamed.JsonParser;
import unnamed.JsonParserImpl;
import com.fasterxml.jackson.core.JsonToken;
import unnamed.JsonWriter;
import java.io.IOException;
import unnamed.TildesDateTypeConverter;

public final class Conversation$$JsonObjectMapper extends JsonMapper<Conversation> {
  /**
   * A single converter instance serves both parse and serialize on every call.
   */
  protected static final TildesDateTypeConverter COM_DRARELIA_ANDROID_TILDES_MODELS_TILDESDATETYPECONVERTER = new TildesDateTypeConverter();

  @Override
  public Conversation parse(JsonParser jp) {
    Conversation instance = new Conversation();
    if (((JsonParserImpl) jp).currentToken == null) {
      jp.nextToken();
    }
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
  public void parseField(Conversation instance, String fieldName, JsonParser jp) {
    if ("id".equals(fieldName)) {
      instance.id = jp.getValueAsString();
    } else if ("is_unread".equals(fieldName)) {
      // Absent boolean and numeric keys keep their defaults of false and 0.
      instance.isUnread = jp.getValueAsBoolean();
    } else if ("last_message_date".equals(fieldName)) {
      instance.lastMessageDate = COM_DRARELIA_ANDROID_TILDES_MODELS_TILDESDATETYPECONVERTER.parse(jp);
    } else if ("last_message_date_abbreviated".equals(fieldName)) {
      instance.lastMessageDateAbbreviated = jp.getValueAsString();
    } else if ("message_count".equals(fieldName)) {
      instance.messageCount = jp.getValueAsLong();
    } else if ("sentOnly".equals(fieldName)) {
      instance.sentOnly = jp.getValueAsBoolean();
    } else if ("subject".equals(fieldName)) {
      instance.subject = jp.getValueAsString();
    } else if ("user".equals(fieldName)) {
      instance.user = jp.getValueAsString();
    }
  }

  @Override
  public void serialize(Conversation object, JsonWriter jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.id != null) {
      jgen.writeStringField("id", object.id);
    }
    jgen.writeBooleanField("is_unread", object.isUnread);
    // The date goes to the converter together with its key, with no null check in this method,
    // unlike the string fields around it.
    COM_DRARELIA_ANDROID_TILDES_MODELS_TILDESDATETYPECONVERTER.serialize(object.lastMessageDate, "last_message_date", true, jgen);
    if (object.lastMessageDateAbbreviated != null) {
      jgen.writeStringField("last_message_date_abbreviated", object.lastMessageDateAbbreviated);
    }
    // message_count is always written, with the value passed first and the key second.
    jgen.writeLongField(object.messageCount, "message_count");
    jgen.writeBooleanField("sentOnly", object.sentOnly);
    if (object.subject != null) {
      jgen.writeStringField("subject", object.subject);
    }
    if (object.user != null) {
      jgen.writeStringField("user", object.user);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
