/*
 * Converts the profile listing JSON to and from ProfileResponse: session fields (csrf_token,
 * logged_out), paging links (prev_url, next_url), the allowed_comment_labels strings,
 * notification_counts and the models array of entries. parse dispatches each key through
 * parseField. parseField builds lists element by element and hands entries and counts to the
 * ProfileModel and NotificationCounts mappers. serialize writes the keys back in alphabetical
 * order and leaves out nulls.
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

public final class ProfileResponse$$JsonObjectMapper extends JsonMapper<ProfileResponse> {
  private static final JsonMapper<NotificationCounts> NOTIFICATION_COUNTS_MAPPER = LoganSquare.mapperFor(NotificationCounts.class);
  private static final JsonMapper<ProfileModel> PROFILE_MODEL_MAPPER = LoganSquare.mapperFor(ProfileModel.class);

  @Override
  public ProfileResponse parse(JsonParser jsonParser) {
    ProfileResponse instance = new ProfileResponse();
    if (((JsonParserImpl)jsonParser).currentToken == null) {
      jsonParser.nextToken();
    }
    // A top-level value that is not an object gives null, so callers need to check for a null
    // response before reading any field.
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
  public void parseField(ProfileResponse instance, String fieldName, JsonParser jsonParser) {
    if ("allowed_comment_labels".equals(fieldName)) {
      // Only an array becomes a list. Any other value, including JSON null, sets
      // allowedCommentLabels to null, while an empty array gives an empty list rather than null.
      if (((JsonParserImpl)jsonParser).currentToken == JsonToken.START_ARRAY) {
        ArrayList<String> collection3 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String string3 = jsonParser.getValueAsString();
          collection3.add(string3);
        }
        instance.allowedCommentLabels = collection3;
      } else {
        instance.allowedCommentLabels = null;
      }
    } else if ("csrf_token".equals(fieldName)) {
      instance.csrfToken = jsonParser.getValueAsString();
    } else if ("logged_out".equals(fieldName)) {
      // Keeps three states. JSON null, or a missing key, leaves loggedOut null, while true or
      // false become a Boolean. serialize omits the key when it is null, so the difference
      // survives a round trip.
      instance.loggedOut = ((JsonParserImpl)jsonParser).currentToken != JsonToken.VALUE_NULL ? Boolean.valueOf(jsonParser.getValueAsBoolean()) : null;
    } else if ("models".equals(fieldName)) {
      if (((JsonParserImpl)jsonParser).currentToken == JsonToken.START_ARRAY) {
        ArrayList<ProfileModel> collection7 = new ArrayList<ProfileModel>();
        // A JSON null element reaches the ProfileModel mapper, which returns null for anything
        // that is not an object, so the list can hold null entries.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ProfileModel models = PROFILE_MODEL_MAPPER.parse(jsonParser);
          collection7.add(models);
        }
        instance.models = collection7;
      } else {
        instance.models = null;
      }
    } else if ("next_url".equals(fieldName)) {
      instance.nextUrl = jsonParser.getValueAsString();
    } else if ("notification_counts".equals(fieldName)) {
      instance.notificationCounts = NOTIFICATION_COUNTS_MAPPER.parse(jsonParser);
    } else if ("prev_url".equals(fieldName)) {
      instance.prevUrl = jsonParser.getValueAsString();
    }
  }

  @Override
  public void serialize(ProfileResponse object, JsonWriter jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    ArrayList<String> lallowedCommentLabels = object.allowedCommentLabels;
    if (lallowedCommentLabels != null) {
      // The size returned here bounds the loop. Null labels are skipped, so the written array can
      // be shorter than the list.
      int labelsSize = ResultCode.startArrayField(jsonGenerator, "allowed_comment_labels", lallowedCommentLabels);
      int i = 0;
      while (i < labelsSize) {
        String item = lallowedCommentLabels.get(i);
        i++;
        if(item != null) {
          jsonGenerator.writeString(item);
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

    ArrayList<ProfileModel> lmodels = object.models;
    if (lmodels != null) {
      // As with the labels, null entries are left out of the written models array, so positions in
      // the JSON need not match positions in the list.
      int modelsSize = ResultCode.startArrayField(jsonGenerator, "models", lmodels);
      int i = 0;
      while (i < modelsSize) {
        ProfileModel item = lmodels.get(i);
        i++;
        if(item != null) {
          PROFILE_MODEL_MAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    String lnextUrl = object.nextUrl;
    if (lnextUrl != null) {
      jsonGenerator.writeStringField("next_url", lnextUrl);
    }

    if (object.notificationCounts != null) {
      jsonGenerator.writeFieldName("notification_counts");
      NOTIFICATION_COUNTS_MAPPER.serialize(object.notificationCounts, jsonGenerator, true);
    }

    String lprevUrl = object.prevUrl;
    if (lprevUrl != null) {
      jsonGenerator.writeStringField("prev_url", lprevUrl);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
