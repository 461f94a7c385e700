/*
 * Converts CommentNotificationsResponse objects to and from JSON with LoganSquare. parse walks one
 * JSON object and passes each field's value to parseField. parseField fills the matching model
 * field and hands the notification counts and each reply to their own mappers. serialize writes
 * the fields back under the same snake_case keys and leaves out null ones. The two nested mappers
 * are looked up once when the class loads and are shared by every call.
 */
package com.drarelia.android.tildes.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.util.ArrayList;

import unnamed.JsonParser;
import unnamed.JsonParserImpl;
import com.fasterxml.jackson.core.JsonToken;
import unnamed.JsonWriter;
import unnamed.ResultCode;
import java.io.IOException;

public final class CommentNotificationsResponse$$JsonObjectMapper extends JsonMapper<CommentNotificationsResponse> {
  private static final JsonMapper<NotificationCounts> COM_DRARELIA_ANDROID_TILDES_MODELS_NOTIFICATIONCOUNTS__JSONOBJECTMAPPER = LoganSquare.mapperFor(NotificationCounts.class);
  private static final JsonMapper<CommentNotification> COM_DRARELIA_ANDROID_TILDES_MODELS_COMMENTNOTIFICATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(CommentNotification.class);

  @Override
  public CommentNotificationsResponse parse(JsonParser jp) {
    CommentNotificationsResponse instance = new CommentNotificationsResponse();
    // A fresh parser has no current token yet, so it is advanced once. A parser already on this
    // object's START_OBJECT, as when an outer mapper delegates here, is used as is.
    if (((JsonParserImpl) jp).currentToken == null) {
      jp.nextToken();
    }
    // Any other value, such as null or an array, is passed over and yields null rather than an
    // empty response.
    if (((JsonParserImpl) jp).currentToken != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    // Each pass reads a field name, steps onto its value and lets parseField consume it.
    // skipChildren then moves past any object or array value that parseField left unread,
    // including values under unknown keys, so the next nextToken lands on a field name or the
    // closing brace.
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CommentNotificationsResponse instance, String fieldName, JsonParser jp) {
    if ("allowed_comment_labels".equals(fieldName)) {
      // A JSON null or any non-array value sets the list to null, while an empty array gives an
      // empty list.
      if (((JsonParserImpl) jp).currentToken == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          collection1.add((String) jp.getValueAsString());
        }
        instance.allowedCommentLabels = collection1;
      } else {
        instance.allowedCommentLabels = null;
      }
    } else if ("csrf_token".equals(fieldName)) {
      instance.csrfToken = jp.getValueAsString();
    } else if ("logged_out".equals(fieldName)) {
      // Keeps three states: an explicit JSON null gives null, and any other token is read as a
      // boolean.
      instance.loggedOut = ((JsonParserImpl) jp).currentToken != JsonToken.VALUE_NULL ? Boolean.valueOf(jp.getValueAsBoolean()) : null;
    } else if ("next_url".equals(fieldName)) {
      instance.nextUrl = jp.getValueAsString();
    } else if ("notification_counts".equals(fieldName)) {
      instance.notificationCounts = COM_DRARELIA_ANDROID_TILDES_MODELS_NOTIFICATIONCOUNTS__JSONOBJECTMAPPER.parse(jp);
    } else if ("prev_url".equals(fieldName)) {
      instance.prevUrl = jp.getValueAsString();
    } else if ("replies".equals(fieldName)) {
      if (((JsonParserImpl) jp).currentToken == JsonToken.START_ARRAY) {
        ArrayList<CommentNotification> collection2 = new ArrayList<CommentNotification>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          // Each element goes through the CommentNotification mapper, which receives the parser on
          // the element's first token.
          collection2.add((CommentNotification) COM_DRARELIA_ANDROID_TILDES_MODELS_COMMENTNOTIFICATION__JSONOBJECTMAPPER.parse(jp));
        }
        instance.replies = collection2;
      } else {
        instance.replies = null;
      }
    }
  }

  @Override
  public void serialize(CommentNotificationsResponse object, JsonWriter jgen, boolean writeStartAndEnd) throws IOException {
    // Passing false writes only the fields, for a caller that has already opened the enclosing
    // object.
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    ArrayList<String> lslist1 = object.allowedCommentLabels;
    if (lslist1 != null) {
      int size1 = ResultCode.startArrayField(jgen, "allowed_comment_labels", lslist1);
      for (int i = 0; i < size1; i++) {
        String _item = lslist1.get(i);
        // Null entries are skipped, so the written array can be shorter than the list; for example
        // ["a", null] is written as ["a"].
        if (_item != null) {
          jgen.writeString(_item);
        }
      }
      jgen.writeEndArray();
    }

    if (object.csrfToken != null) {
      jgen.writeStringField("csrf_token", object.csrfToken);
    }

    if (object.loggedOut != null) {
      jgen.writeBooleanField("logged_out", object.loggedOut);
    }

    if (object.nextUrl != null) {
      jgen.writeStringField("next_url", object.nextUrl);
    }

    if (object.notificationCounts != null) {
      jgen.writeFieldName("notification_counts");
      // Passing true makes the nested mapper write its own braces after the field name.
      COM_DRARELIA_ANDROID_TILDES_MODELS_NOTIFICATIONCOUNTS__JSONOBJECTMAPPER.serialize(object.notificationCounts, jgen, true);
    }

    if (object.prevUrl != null) {
      jgen.writeStringField("prev_url", object.prevUrl);
    }

    ArrayList<CommentNotification> lslist2 = object.replies;
    if (lslist2 != null) {
      int size2 = ResultCode.startArrayField(jgen, "replies", lslist2);
      for (int i = 0; i < size2; i++) {
        CommentNotification _item = lslist2.get(i);
        if (_item != null) {
          COM_DRARELIA_ANDROID_TILDES_MODELS_COMMENTNOTIFICATION__JSONOBJECTMAPPER.serialize(_item, jgen, true);
        }
      }
      jgen.writeEndArray();
    }

    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
