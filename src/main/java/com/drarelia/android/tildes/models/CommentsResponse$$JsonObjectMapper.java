/*
 * Converts CommentsResponse to and from JSON for a topic's comment page. parse walks the object,
 * and parseField fills the label list, the comment list, the session fields, the notification
 * counts and the topic's op. It hands comments, counts and op to their own LoganSquare mappers.
 * serialize writes the same keys back, omitting null fields and null list entries. A missing or
 * non-array comments value, or a missing op, is left null, so CommentsResponse.hasMoreComments
 * reports false for such a response.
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

public final class CommentsResponse$$JsonObjectMapper extends JsonMapper<CommentsResponse> {
  private static final JsonMapper<NotificationCounts> COM_DRARELIA_ANDROID_TILDES_MODELS_NOTIFICATIONCOUNTS__JSONOBJECTMAPPER = LoganSquare.mapperFor(NotificationCounts.class);
  private static final JsonMapper<TopicOp> COM_DRARELIA_ANDROID_TILDES_MODELS_TOPICOP__JSONOBJECTMAPPER = LoganSquare.mapperFor(TopicOp.class);
  private static final JsonMapper<Comment> COM_DRARELIA_ANDROID_TILDES_MODELS_COMMENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Comment.class);

  @Override
  public CommentsResponse parse(JsonParser jp) {
    CommentsResponse instance = new CommentsResponse();
    // A parser with no current token is advanced once. One already on START_OBJECT, as when an
    // outer mapper calls in, is used directly.
    if (((JsonParserImpl) jp).currentToken == null) {
      jp.nextToken();
    }
    // Non-object input, such as a top-level null, is skipped and returns null.
    if (((JsonParserImpl) jp).currentToken != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Moves past any object or array value that parseField left unread, such as one under an
      // unknown key, so the loop resumes on the next field name.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CommentsResponse instance, String fieldName, JsonParser jp) {
    if ("allowed_comment_labels".equals(fieldName)) {
      if (((JsonParserImpl) jp).currentToken == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          collection1.add((String) jp.getValueAsString());
        }
        instance.allowedCommentLabels = collection1;
      } else {
        instance.allowedCommentLabels = null;
      }
    } else if ("comments".equals(fieldName)) {
      // Each element is parsed by the Comment mapper. A non-array value sets comments to null,
      // while [] gives an empty list.
      if (((JsonParserImpl) jp).currentToken == JsonToken.START_ARRAY) {
        ArrayList<Comment> collection1 = new ArrayList<Comment>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          collection1.add((Comment) COM_DRARELIA_ANDROID_TILDES_MODELS_COMMENT__JSONOBJECTMAPPER.parse(jp));
        }
        instance.comments = collection1;
      } else {
        instance.comments = null;
      }
    } else if ("csrf_token".equals(fieldName)) {
      instance.csrfToken = jp.getValueAsString();
    } else if ("logged_out".equals(fieldName)) {
      // An explicit JSON null stays null instead of becoming false.
      instance.loggedOut = ((JsonParserImpl) jp).currentToken != JsonToken.VALUE_NULL ? Boolean.valueOf(jp.getValueAsBoolean()) : null;
    } else if ("notification_counts".equals(fieldName)) {
      instance.notificationCounts = COM_DRARELIA_ANDROID_TILDES_MODELS_NOTIFICATIONCOUNTS__JSONOBJECTMAPPER.parse(jp);
    } else if ("op".equals(fieldName)) {
      // op carries the commentCount that hasMoreComments compares with comments.size(); for
      // example, 20 comments against a count of 35 means more remain.
      instance.op = COM_DRARELIA_ANDROID_TILDES_MODELS_TOPICOP__JSONOBJECTMAPPER.parse(jp);
    }
  }

  @Override
  public void serialize(CommentsResponse object, JsonWriter jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    ArrayList<String> lslist1 = object.allowedCommentLabels;
    if (lslist1 != null) {
      int size1 = ResultCode.startArrayField(jgen, "allowed_comment_labels", lslist1);
      for (int i = 0; i < size1; i++) {
        String _item = lslist1.get(i);
        if (_item != null) {
          jgen.writeString(_item);
        }
      }
      jgen.writeEndArray();
    }

    ArrayList<Comment> lslist2 = object.comments;
    if (lslist2 != null) {
      int size2 = ResultCode.startArrayField(jgen, "comments", lslist2);
      for (int i = 0; i < size2; i++) {
        Comment _item = lslist2.get(i);
        // Null entries are dropped, so a list of three with one null writes two comments.
        if (_item != null) {
          COM_DRARELIA_ANDROID_TILDES_MODELS_COMMENT__JSONOBJECTMAPPER.serialize(_item, jgen, true);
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

    if (object.notificationCounts != null) {
      jgen.writeFieldName("notification_counts");
      COM_DRARELIA_ANDROID_TILDES_MODELS_NOTIFICATIONCOUNTS__JSONOBJECTMAPPER.serialize(object.notificationCounts, jgen, true);
    }

    if (object.op != null) {
      jgen.writeFieldName("op");
      // Passing true makes the TopicOp mapper write its own braces after the op field name.
      COM_DRARELIA_ANDROID_TILDES_MODELS_TOPICOP__JSONOBJECTMAPPER.serialize(object.op, jgen, true);
    }

    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
