/*
 * Maps TopicsResponse to and from JSON. parse walks one object and parseField assigns the known
 * keys; notification counts, the sort and each listed topic go through the LoganSquare mappers
 * cached in the static fields. serialize writes only non-null fields, and every field is a
 * reference, so a response with nothing set becomes an empty object. Unknown keys are skipped
 * during parsing and leave their fields null.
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

public final class TopicsResponse$$JsonObjectMapper extends JsonMapper<TopicsResponse> {
  private static final JsonMapper<NotificationCounts> COM_DRARELIA_ANDROID_TILDES_MODELS_NOTIFICATIONCOUNTS__JSONOBJECTMAPPER = LoganSquare.mapperFor(NotificationCounts.class);
  private static final JsonMapper<TopicsSort> COM_DRARELIA_ANDROID_TILDES_MODELS_TOPICSSORT__JSONOBJECTMAPPER = LoganSquare.mapperFor(TopicsSort.class);
  private static final JsonMapper<Topic> COM_DRARELIA_ANDROID_TILDES_MODELS_TOPIC__JSONOBJECTMAPPER = LoganSquare.mapperFor(Topic.class);

  @Override
  public TopicsResponse parse(JsonParser jsonParser) {
    TopicsResponse object = new TopicsResponse();
    if (((JsonParserImpl) jsonParser).currentToken == null) {
      jsonParser.nextToken();
    }
    // Non-object input, JSON null included, yields null instead of a partly filled response.
    if (((JsonParserImpl) jsonParser).currentToken != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(TopicsResponse object, String fieldName, JsonParser jsonParser) {
    if ("csrf_token".equals(fieldName)) {
      object.csrfToken = jsonParser.getValueAsString();
    } else if ("logged_out".equals(fieldName)) {
      // Keeps three states: true or false give a boxed value, while JSON null gives null and a
      // missing key also leaves null, so callers must check for null before unboxing.
      object.loggedOut = ((JsonParserImpl) jsonParser).currentToken != JsonToken.VALUE_NULL ? Boolean.valueOf(jsonParser.getValueAsBoolean()) : null;
    } else if ("next_url".equals(fieldName)) {
      object.nextUrl = jsonParser.getValueAsString();
    } else if ("notification_counts".equals(fieldName)) {
      object.notificationCounts = COM_DRARELIA_ANDROID_TILDES_MODELS_NOTIFICATIONCOUNTS__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("prev_url".equals(fieldName)) {
      object.prevUrl = jsonParser.getValueAsString();
    } else if ("sort".equals(fieldName)) {
      object.sort = COM_DRARELIA_ANDROID_TILDES_MODELS_TOPICSSORT__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("topics".equals(fieldName)) {
      // A non-array value, such as null, sets topics to null instead of an empty list. Each
      // element is added as the Topic mapper returns it, null included.
      if (((JsonParserImpl) jsonParser).currentToken == JsonToken.START_ARRAY) {
        ArrayList<Topic> collection = new ArrayList<Topic>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Topic item = COM_DRARELIA_ANDROID_TILDES_MODELS_TOPIC__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        object.topics = collection;
      } else {
        object.topics = null;
      }
    }
  }

  @Override
  public void serialize(TopicsResponse object, JsonWriter jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.csrfToken != null) {
      jsonGenerator.writeStringField("csrf_token", object.csrfToken);
    }
    // A null loggedOut writes no key, which parses back to null, so all three states survive a
    // round trip.
    if (object.loggedOut != null) {
      jsonGenerator.writeBooleanField("logged_out", object.loggedOut.booleanValue());
    }
    if (object.nextUrl != null) {
      jsonGenerator.writeStringField("next_url", object.nextUrl);
    }
    if (object.notificationCounts != null) {
      // The key is written first because the nested serialize writes only the braces and fields of
      // NotificationCounts.
      jsonGenerator.writeFieldName("notification_counts");
      COM_DRARELIA_ANDROID_TILDES_MODELS_NOTIFICATIONCOUNTS__JSONOBJECTMAPPER.serialize(object.notificationCounts, jsonGenerator, true);
    }
    if (object.prevUrl != null) {
      jsonGenerator.writeStringField("prev_url", object.prevUrl);
    }
    if (object.sort != null) {
      jsonGenerator.writeFieldName("sort");
      COM_DRARELIA_ANDROID_TILDES_MODELS_TOPICSSORT__JSONOBJECTMAPPER.serialize(object.sort, jsonGenerator, true);
    }
    ArrayList<Topic> lstopics = object.topics;
    if (lstopics != null) {
      // The size from ResultCode.startArrayField bounds the loop, null topics are skipped, and
      // writeEndArray closes the array.
      int lstopicsSize = ResultCode.startArrayField(jsonGenerator, "topics", lstopics);
      for (int index = 0; index < lstopicsSize; index++) {
        Topic lstopicsElement = lstopics.get(index);
        if (lstopicsElement != null) {
          COM_DRARELIA_ANDROID_TILDES_MODELS_TOPIC__JSONOBJECTMAPPER.serialize(lstopicsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
