/*
 * Converts the inbox JSON object to and from an InboxResponse, covering the keys conversations,
 * csrf_token, logged_out and notification_counts. parse walks the object one field at a time and
 * hands each value to parseField. parseField passes nested conversation and notification count
 * objects to the mappers LoganSquare supplies for those classes. serialize writes the same keys
 * back and leaves out any field that is null.
 */
package com.drarelia.android.tildes.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.util.ArrayList;

import java.io.IOException;
import unnamed.JsonParserImpl;
import unnamed.JsonWriter;
import unnamed.ResultCode;
import unnamed.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class InboxResponse$$JsonObjectMapper extends JsonMapper<InboxResponse> {
  /**
   * Looked up once when the class loads, and shared by parse and serialize for every element of
   * the conversations array.
   */
  private static final JsonMapper<Conversation> CONVERSATION_MAPPER = LoganSquare.mapperFor(Conversation.class);
  private static final JsonMapper<NotificationCounts> NOTIFICATION_COUNTS_MAPPER = LoganSquare.mapperFor(NotificationCounts.class);

  @Override
  public InboxResponse parse(JsonParser jsonParser) {
    InboxResponse instance = new InboxResponse();
    // A parser that has not been advanced yet has no current token, so one step moves it onto the
    // value. A caller that already positioned the parser keeps its place.
    if (((JsonParserImpl)jsonParser).currentToken == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null or an array, is skipped and gives null
    // rather than an empty InboxResponse.
    if (((JsonParserImpl)jsonParser).currentToken != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, steps onto its value and lets parseField consume it.
    // skipChildren then steps past any object or array left unread under an unknown key, so the
    // next nextToken lands on a field name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(InboxResponse instance, String fieldName, JsonParser jsonParser) {
    if ("conversations".equals(fieldName)) {
      // Only an array becomes a list. Any other value, including JSON null, sets conversations to
      // null, and an empty array gives an empty list.
      if (((JsonParserImpl)jsonParser).currentToken == JsonToken.START_ARRAY) {
        ArrayList<Conversation> collection1 = new ArrayList<Conversation>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Conversation conversations1 = CONVERSATION_MAPPER.parse(jsonParser);
          collection1.add(conversations1);
        }
        instance.conversations = collection1;
      } else {
        instance.conversations = null;
      }
    } else if ("csrf_token".equals(fieldName)) {
      instance.csrfToken = jsonParser.getValueAsString();
    } else if ("logged_out".equals(fieldName)) {
      instance.loggedOut = ((JsonParserImpl)jsonParser).currentToken != JsonToken.VALUE_NULL ? Boolean.valueOf(jsonParser.getValueAsBoolean()) : null;
    } else if ("notification_counts".equals(fieldName)) {
      instance.notificationCounts = NOTIFICATION_COUNTS_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(InboxResponse object, JsonWriter jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    ArrayList<Conversation> lconversations = object.conversations;
    if (lconversations != null) {
      int conversationsSize = ResultCode.startArrayField(jsonGenerator, "conversations", lconversations);
      int i = 0;
      while (i < conversationsSize) {
        Conversation item = lconversations.get(i);
        i++;
        // Null elements are left out, so the written array can be shorter than the list.
        if(item != null) {
          CONVERSATION_MAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    String lcsrfToken = object.csrfToken;
    if (lcsrfToken != null) {
      jsonGenerator.writeStringField("csrf_token", lcsrfToken);
    }

    Boolean lloggedOut = object.loggedOut;
    if (lloggedOut != null) {
      jsonGenerator.writeBooleanField("logged_out", lloggedOut);
    }

    if (object.notificationCounts != null) {
      jsonGenerator.writeFieldName("notification_counts");
      NOTIFICATION_COUNTS_MAPPER.serialize(object.notificationCounts, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
