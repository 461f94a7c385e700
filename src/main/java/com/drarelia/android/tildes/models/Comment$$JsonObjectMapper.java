/*
 * Converts a Comment to and from JSON through LoganSquare's JsonMapper contract. parse walks one
 * JSON object token by token and hands each name and value pair to parseField, which matches the
 * name against a fixed chain of keys and assigns the matching field. serialize writes the same
 * keys back and passes body_styled and each table through the two static sub-mappers. Strings,
 * nested objects and lists are written only when non-null, but every boolean and number is always
 * written, so a key missing from the input comes back out as 0 or false after a round trip.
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

public final class Comment$$JsonObjectMapper extends JsonMapper<Comment> {
  /**
   * Both sub-mappers are looked up once when the class loads and are reused by every call that
   * reaches the body_styled object or a tables entry.
   */
  private static final JsonMapper<Table> tableMapper = LoganSquare.mapperFor(Table.class);
  private static final JsonMapper<StyledTextData> styledTextDataMapper = LoganSquare.mapperFor(StyledTextData.class);

  @Override
  public Comment parse(final JsonParser jsonParser) {
    final Comment instance = new Comment();
    // A fresh parser has no current token yet, so it is advanced once. A parser that is already on
    // the value, as when CommentNotification's mapper delegates the nested "comment" object, is
    // used without moving it.
    if (((JsonParserImpl) jsonParser).currentToken == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null or a string, is skipped and yields null
    // rather than a partly filled Comment, so callers must handle a null result.
    if (((JsonParserImpl) jsonParser).currentToken != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name. The name is read, the parser moves onto the value, and
    // parseField consumes as much of that value as it recognizes.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      final String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField, any object or array value it did not read, such as one under an
      // unrecognized key, is skipped. This makes the next nextToken land on the following name
      // instead of inside that value.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(final Comment instance, final String fieldName, final JsonParser jsonParser) {
    if ("author".equals(fieldName)) {
      instance.author = jsonParser.getValueAsString();
    } else if ("body_html".equals(fieldName)) {
      instance.bodyHtml = jsonParser.getValueAsString();
    } else if ("body_styled".equals(fieldName)) {
      // The nested StyledTextData mapper consumes the whole object and leaves the parser on its
      // closing token.
      instance.bodyStyled = styledTextDataMapper.parse(jsonParser);
    } else if ("can_edit".equals(fieldName)) {
      instance.canEdit = jsonParser.getValueAsBoolean();
    } else if ("can_label".equals(fieldName)) {
      instance.canLabel = jsonParser.getValueAsBoolean();
    } else if ("can_reply".equals(fieldName)) {
      instance.canReply = jsonParser.getValueAsBoolean();
    } else if ("can_vote".equals(fieldName)) {
      instance.canVote = jsonParser.getValueAsBoolean();
    } else if ("collapsed".equals(fieldName)) {
      instance.collapsed = jsonParser.getValueAsBoolean();
    } else if ("collapsedChildCount".equals(fieldName)) {
      instance.collapsedChildCount = jsonParser.getValueAsInt();
    } else if ("collapsed_individual".equals(fieldName)) {
      instance.collapsedIndividual = jsonParser.getValueAsBoolean();
    } else if ("deleted".equals(fieldName)) {
      instance.deleted = jsonParser.getValueAsBoolean();
    } else if ("depth".equals(fieldName)) {
      instance.depth = jsonParser.getValueAsLong();
    } else if ("edited_at".equals(fieldName)) {
      instance.editedAt = jsonParser.getValueAsString();
    } else if ("exemplary".equals(fieldName)) {
      instance.exemplary = jsonParser.getValueAsBoolean();
    } else if ("exemplary_reasons".equals(fieldName)) {
      // Only a real array produces a list; a JSON null or any scalar sets the field to null. The
      // loop reads elements until END_ARRAY, so ["a","b"] becomes a two-item list, and the parser
      // is left on END_ARRAY for the skipChildren in parse.
      if (((JsonParserImpl) jsonParser).currentToken == JsonToken.START_ARRAY) {
        ArrayList<String> collection;
        collection = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item;
          item = jsonParser.getValueAsString();
          collection.add(item);
        }
        instance.exemplaryReasons = collection;
      } else {
        instance.exemplaryReasons = null;
      }
    } else if ("group".equals(fieldName)) {
      instance.group = jsonParser.getValueAsString();
    } else if ("hiddenChild".equals(fieldName)) {
      instance.hiddenChild = jsonParser.getValueAsBoolean();
    } else if ("hiddenHead".equals(fieldName)) {
      instance.hiddenHead = jsonParser.getValueAsBoolean();
    } else if ("id".equals(fieldName)) {
      instance.commentId = jsonParser.getValueAsString();
    } else if ("is_by_op".equals(fieldName)) {
      instance.isByOp = jsonParser.getValueAsBoolean();
    } else if ("is_new".equals(fieldName)) {
      instance.isNew = jsonParser.getValueAsBoolean();
    } else if ("mAllowedLabels".equals(fieldName)) {
      // A non-array value here replaces the empty list that Comment starts allowedLabels with by
      // null. The same holds for mBodyAnchorTexts and mBodyLinks below.
      if (((JsonParserImpl) jsonParser).currentToken == JsonToken.START_ARRAY) {
        ArrayList<String> collection;
        collection = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item;
          item = jsonParser.getValueAsString();
          collection.add(item);
        }
        instance.allowedLabels = collection;
      } else {
        instance.allowedLabels = null;
      }
    } else if ("mBodyAnchorTexts".equals(fieldName)) {
      if (((JsonParserImpl) jsonParser).currentToken == JsonToken.START_ARRAY) {
        ArrayList<String> collection;
        collection = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item;
          item = jsonParser.getValueAsString();
          collection.add(item);
        }
        instance.bodyAnchorTexts = collection;
      } else {
        instance.bodyAnchorTexts = null;
      }
    } else if ("mBodyLinks".equals(fieldName)) {
      if (((JsonParserImpl) jsonParser).currentToken == JsonToken.START_ARRAY) {
        ArrayList<String> collection;
        collection = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item;
          item = jsonParser.getValueAsString();
          collection.add(item);
        }
        instance.bodyLinks = collection;
      } else {
        instance.bodyLinks = null;
      }
    } else if ("parent_author".equals(fieldName)) {
      instance.parentAuthor = jsonParser.getValueAsString();
    } else if ("posted_datetime".equals(fieldName)) {
      instance.postedDatetime = jsonParser.getValueAsString();
    } else if ("posted_datetime_abbreviated".equals(fieldName)) {
      instance.postedDatetimeAbbreviated = jsonParser.getValueAsString();
    } else if ("removed".equals(fieldName)) {
      instance.removed = jsonParser.getValueAsBoolean();
    } else if ("tables".equals(fieldName)) {
      if (((JsonParserImpl) jsonParser).currentToken == JsonToken.START_ARRAY) {
        ArrayList<Table> collection;
        collection = new ArrayList<Table>();
        // Whatever the Table mapper returns for an element is added, including null, so the list
        // can hold null entries; serialize drops them later.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Table item;
          item = tableMapper.parse(jsonParser);
          collection.add(item);
        }
        instance.tables = collection;
      } else {
        instance.tables = null;
      }
    } else if ("topic_id".equals(fieldName)) {
      instance.topicId = jsonParser.getValueAsString();
    } else if ("user_labels".equals(fieldName)) {
      if (((JsonParserImpl) jsonParser).currentToken == JsonToken.START_ARRAY) {
        ArrayList<String> collection;
        collection = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item;
          item = jsonParser.getValueAsString();
          collection.add(item);
        }
        instance.userLabels = collection;
      } else {
        instance.userLabels = null;
      }
    } else if ("voted".equals(fieldName)) {
      instance.voted = jsonParser.getValueAsBoolean();
    } else if ("votes".equals(fieldName)) {
      instance.votes = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(final Comment object, final JsonWriter jsonGenerator, final boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened. The
    // nested mappers in this class are always called with true.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.author != null) {
      jsonGenerator.writeStringField("author", object.author);
    }
    if (object.bodyHtml != null) {
      jsonGenerator.writeStringField("body_html", object.bodyHtml);
    }
    if (object.bodyStyled != null) {
      // The name is written first; the nested mapper then opens and closes its own object as the
      // value.
      jsonGenerator.writeFieldName("body_styled");
      styledTextDataMapper.serialize(object.bodyStyled, jsonGenerator, true);
    }
    // Primitive fields have no null state and are written unconditionally, including false and 0.
    jsonGenerator.writeBooleanField("can_edit", object.canEdit);
    jsonGenerator.writeBooleanField("can_label", object.canLabel);
    jsonGenerator.writeBooleanField("can_reply", object.canReply);
    jsonGenerator.writeBooleanField("can_vote", object.canVote);
    jsonGenerator.writeBooleanField("collapsed", object.collapsed);
    // For int and long fields this writer takes the value before the field name, the reverse of
    // the order used by writeStringField and writeBooleanField.
    jsonGenerator.writeIntField(object.collapsedChildCount, "collapsedChildCount");
    jsonGenerator.writeBooleanField("collapsed_individual", object.collapsedIndividual);
    jsonGenerator.writeBooleanField("deleted", object.deleted);
    jsonGenerator.writeLongField(object.depth, "depth");
    if (object.editedAt != null) {
      jsonGenerator.writeStringField("edited_at", object.editedAt);
    }
    jsonGenerator.writeBooleanField("exemplary", object.exemplary);
    ArrayList<String> lstexemplaryReasons = object.exemplaryReasons;
    if (lstexemplaryReasons != null) {
      // Items are written one by one and null items are skipped, so ["a", null, "b"] comes out as
      // ["a","b"]. An empty list still writes [], while a null list writes no key at all.
      ResultCode.startArrayField(jsonGenerator, "exemplary_reasons", lstexemplaryReasons);
      for (String _item : lstexemplaryReasons) {
        if (_item != null) {
          jsonGenerator.writeString(_item);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.group != null) {
      jsonGenerator.writeStringField("group", object.group);
    }
    jsonGenerator.writeBooleanField("hiddenChild", object.hiddenChild);
    jsonGenerator.writeBooleanField("hiddenHead", object.hiddenHead);
    if (object.commentId != null) {
      jsonGenerator.writeStringField("id", object.commentId);
    }
    jsonGenerator.writeBooleanField("is_by_op", object.isByOp);
    jsonGenerator.writeBooleanField("is_new", object.isNew);
    ArrayList<String> lstallowedLabels = object.allowedLabels;
    if (lstallowedLabels != null) {
      // A null allowedLabels writes no key. Parsing that output then leaves the field at Comment's
      // initial empty list rather than null.
      ResultCode.startArrayField(jsonGenerator, "mAllowedLabels", lstallowedLabels);
      for (String _item : lstallowedLabels) {
        if (_item != null) {
          jsonGenerator.writeString(_item);
        }
      }
      jsonGenerator.writeEndArray();
    }
    ArrayList<String> lstbodyAnchorTexts = object.bodyAnchorTexts;
    if (lstbodyAnchorTexts != null) {
      ResultCode.startArrayField(jsonGenerator, "mBodyAnchorTexts", lstbodyAnchorTexts);
      for (String _item : lstbodyAnchorTexts) {
        if (_item != null) {
          jsonGenerator.writeString(_item);
        }
      }
      jsonGenerator.writeEndArray();
    }
    ArrayList<String> lstbodyLinks = object.bodyLinks;
    if (lstbodyLinks != null) {
      ResultCode.startArrayField(jsonGenerator, "mBodyLinks", lstbodyLinks);
      for (String _item : lstbodyLinks) {
        if (_item != null) {
          jsonGenerator.writeString(_item);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.parentAuthor != null) {
      jsonGenerator.writeStringField("parent_author", object.parentAuthor);
    }
    if (object.postedDatetime != null) {
      jsonGenerator.writeStringField("posted_datetime", object.postedDatetime);
    }
    if (object.postedDatetimeAbbreviated != null) {
      jsonGenerator.writeStringField("posted_datetime_abbreviated", object.postedDatetimeAbbreviated);
    }
    jsonGenerator.writeBooleanField("removed", object.removed);
    ArrayList<Table> lsttables = object.tables;
    if (lsttables != null) {
      ResultCode.startArrayField(jsonGenerator, "tables", lsttables);
      for (Table _item : lsttables) {
        if (_item != null) {
          // Each non-null table is written as a complete object through the Table mapper.
          tableMapper.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.topicId != null) {
      jsonGenerator.writeStringField("topic_id", object.topicId);
    }
    ArrayList<String> lstuserLabels = object.userLabels;
    if (lstuserLabels != null) {
      ResultCode.startArrayField(jsonGenerator, "user_labels", lstuserLabels);
      for (String _item : lstuserLabels) {
        if (_item != null) {
          jsonGenerator.writeString(_item);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeBooleanField("voted", object.voted);
    jsonGenerator.writeLongField(object.votes, "votes");
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
